package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

/** Stand-in for the engine's density helper (no engine is available here). */
public class ResolutionIndependent {
	/** v dp in pixels: v times the display density. */
	public static float resolveDp(float v) {
		return v * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
}
