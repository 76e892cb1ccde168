package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's ScaleTo: scales the node from one scale to another.
 */
public class ScaleTo extends IntervalAction {
	float from, to;

	public static ScaleTo make(float duration, float from, float to) {
		ScaleTo a = new ScaleTo(duration);
		a.from = from;
		a.to = to;
		return a;
	}

	protected ScaleTo(float duration) {
		super(duration);
	}

	@Override
	protected void update(float t) {
		target.setScale(lerp(from, to, t));
	}

	@Override
	public ScaleTo copy() {
		return make(duration, from, to);
	}

	@Override
	public ScaleTo reverse() {
		return make(duration, to, from);
	}
}
