package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's FadeIn: alpha from 0 to 255.
 */
public class FadeIn extends IntervalAction {
	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}

	protected FadeIn(float duration) {
		super(duration);
	}

	@Override
	protected void update(float t) {
		target.setAlpha((int) (255 * t));
	}

	@Override
	public FadeIn copy() {
		return make(duration);
	}

	@Override
	public FadeOut reverse() {
		return FadeOut.make(duration);
	}
}
