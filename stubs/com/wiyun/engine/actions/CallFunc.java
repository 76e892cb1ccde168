package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the engine's CallFunc: takes no time and calls its selector once.
 */
public class CallFunc extends FiniteTimeAction {
	TargetSelector selector;

	public static CallFunc make(Object target, String method) {
		return make(new TargetSelector(target, method, null));
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	protected CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	@Override
	protected void update(float t) {
		selector.invoke();
	}

	@Override
	public CallFunc copy() {
		return make(selector);
	}
}
