package com.wiyun.engine.afcanim;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's MWSprite (see AFCSprite): the animation file is not read.
 */
public class MWSprite extends AFCSprite {
	public static MWSprite make(String animFile, boolean b, int animationIndex, Texture2D... textures) {
		MWSprite s = new MWSprite();
		s.animationIndex = animationIndex;
		return s;
	}
}
