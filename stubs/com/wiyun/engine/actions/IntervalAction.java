package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's action that lasts a given time and can be reversed.
 */
public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration) {
		super(duration);
	}

	public abstract IntervalAction reverse();
}
