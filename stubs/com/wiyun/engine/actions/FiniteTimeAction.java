package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's timed action: sets its node from elapsed / duration and lands exactly on
 * its end value; time past the end is handed back to a Sequence or RepeatForever.
 */
public abstract class FiniteTimeAction extends Action {
	protected float duration;
	protected float elapsed;
	protected boolean done;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
		done = false;
	}

	@Override
	public void step(float dt) {
		advance(dt);
	}

	/** Runs dt more seconds; returns the part of dt left over after the end. */
	float advance(float dt) {
		if (done)
			return dt;
		elapsed += dt;
		float left = 0;
		if (elapsed >= duration) {
			left = elapsed - duration;
			elapsed = duration;
			done = true;
		}
		update(duration == 0 ? 1 : elapsed / duration);
		return left;
	}

	/** From a to b; exactly b at t = 1. */
	static float lerp(float a, float b, float t) {
		return t == 1 ? b : a + (b - a) * t;
	}

	/** t runs from 0 to 1. */
	protected void update(float t) {
	}

	@Override
	public boolean isDone() {
		return done;
	}

	public abstract FiniteTimeAction copy();
}
