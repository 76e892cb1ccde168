package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's particle system: there is no renderer, so it never has particles.
 */
public class ParticleSystem extends Node {
	float duration;

	public int getParticleCount() {
		return 0;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
