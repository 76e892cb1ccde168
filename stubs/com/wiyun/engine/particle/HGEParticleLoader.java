package com.wiyun.engine.particle;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine's .psi particle loader: the file is not read.
 */
public class HGEParticleLoader {
	public static ParticleSystem load(String file, int maxParticles, Texture2D texture) {
		return new ParticleSystem();
	}
}
