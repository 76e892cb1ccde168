package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's Spawn: runs its actions together; done when the longest is.
 */
public class Spawn extends IntervalAction {
	FiniteTimeAction[] actions;

	public static Spawn make(FiniteTimeAction... actions) {
		return new Spawn(actions);
	}

	protected Spawn(FiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
		for (FiniteTimeAction a : actions)
			duration = Math.max(duration, a.duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (FiniteTimeAction a : actions)
			a.start(target);
	}

	@Override
	float advance(float dt) {
		if (done)
			return dt;
		float left = dt;
		for (FiniteTimeAction a : actions)
			left = Math.min(left, a.advance(dt));
		for (FiniteTimeAction a : actions)
			if (!a.isDone())
				return 0;
		done = true;
		return left;
	}

	@Override
	public Spawn copy() {
		FiniteTimeAction[] a = new FiniteTimeAction[actions.length];
		for (int i = 0; i < a.length; i++)
			a[i] = actions[i].copy();
		return make(a);
	}

	/** Every part must be an IntervalAction. */
	@Override
	public Spawn reverse() {
		FiniteTimeAction[] a = new FiniteTimeAction[actions.length];
		for (int i = 0; i < a.length; i++)
			a[i] = ((IntervalAction) actions[i]).reverse();
		return make(a);
	}
}
