package com.wiyun.engine.opengl;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for the engine's drawing primitives: there is no renderer, so nothing is drawn.
 */
public class Primitives {
	public static void drawSolidRect(WYRect rect, WYColor4B color) {
	}
}
