package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's DelayTime: waits.
 */
public class DelayTime extends IntervalAction {
	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	protected DelayTime(float duration) {
		super(duration);
	}

	@Override
	public DelayTime copy() {
		return make(duration);
	}

	@Override
	public DelayTime reverse() {
		return make(duration);
	}
}
