package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's Sequence: runs its actions one after another, carrying time left over
 * by one into the next, so an action of no length runs in the frame it is reached.
 */
public class Sequence extends IntervalAction {
	FiniteTimeAction[] actions;
	int index;

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	protected Sequence(FiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
		for (FiniteTimeAction a : actions)
			duration += a.duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	float advance(float dt) {
		if (done)
			return dt;
		while (true) {
			dt = actions[index].advance(dt);
			if (!actions[index].isDone())
				return 0;
			if (++index == actions.length)
				break;
			actions[index].start(target);
		}
		done = true;
		return dt;
	}

	@Override
	public Sequence copy() {
		FiniteTimeAction[] a = new FiniteTimeAction[actions.length];
		for (int i = 0; i < a.length; i++)
			a[i] = actions[i].copy();
		return make(a);
	}

	/** Every part must be an IntervalAction. */
	@Override
	public Sequence reverse() {
		FiniteTimeAction[] a = new FiniteTimeAction[actions.length];
		for (int i = 0; i < a.length; i++)
			a[i] = ((IntervalAction) actions[a.length - 1 - i]).reverse();
		return make(a);
	}
}
