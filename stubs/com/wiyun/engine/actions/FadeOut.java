package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's FadeOut: alpha from 255 to 0.
 */
public class FadeOut extends IntervalAction {
	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	protected FadeOut(float duration) {
		super(duration);
	}

	@Override
	protected void update(float t) {
		target.setAlpha((int) (255 * (1 - t)));
	}

	@Override
	public FadeOut copy() {
		return make(duration);
	}

	@Override
	public FadeIn reverse() {
		return FadeIn.make(duration);
	}
}
