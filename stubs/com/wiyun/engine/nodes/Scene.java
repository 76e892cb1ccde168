package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** Stand-in for the engine's scene (no engine here): a node that fills the window from (0, 0). */
public class Scene extends Node {
	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	/** BACK on a scene that is not key-enabled; false finishes the activity. */
	protected boolean onBackButton() {
		return false;
	}
}
