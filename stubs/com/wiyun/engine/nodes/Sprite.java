package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for the engine's sprite (no renderer here): its size is the texture's, or the region's,
 * unless auto-fit is on, which makes it the content size.
 */
public class Sprite extends Node {
	Texture2D texture;
	float texWidth, texHeight;
	boolean autoFit;
	WYRect clipRect;

	public static Sprite make(Texture2D texture) {
		return make(texture, WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.texWidth = rect.size.width;
		s.texHeight = rect.size.height;
		return s;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setAutoFit(boolean b) {
		autoFit = b;
	}

	/** Kept only; nothing is drawn. */
	public void setClipRect(WYRect rect, boolean b) {
		clipRect = rect;
	}

	@Override
	public float getWidth() {
		return autoFit ? super.getWidth() : texWidth;
	}

	@Override
	public float getHeight() {
		return autoFit ? super.getHeight() : texHeight;
	}
}
