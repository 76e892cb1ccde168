package com.wiyun.engine.nodes;

/**
 * Stand-in for the engine's render-to-texture node: there is no renderer, so it keeps its size and
 * draws nothing.
 */
public class RenderTexture extends Node {
	public static RenderTexture make(int width, int height) {
		RenderTexture rt = new RenderTexture();
		rt.setContentSize(width, height);
		return rt;
	}

	public void beginRender() {
	}

	public void endRender() {
	}
}
