package com.wiyun.engine.nodes;

/** Stand-in for the engine's text label (no renderer here): text and font settings are kept as state. */
public class Label extends Node {
	String text;
	float fontSize;
	float lineWidth;

	public static Label make(String text) {
		return make(text, 20);
	}

	public static Label make(String text, float fontSize) {
		Label l = new Label();
		l.text = text;
		l.fontSize = fontSize;
		return l;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setFontSize(float size) {
		fontSize = size;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}
}
