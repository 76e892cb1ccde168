package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's RepeatForever: restarts its action each time it ends; never done.
 */
public class RepeatForever extends Action {
	FiniteTimeAction action;

	public static RepeatForever make(FiniteTimeAction action) {
		RepeatForever a = new RepeatForever();
		a.action = action;
		return a;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	/** Time left over by one round goes to the next; an action of no length runs once a frame. */
	@Override
	public void step(float dt) {
		do {
			if (action.isDone())
				action.start(target);
			dt = action.advance(dt);
		} while (dt > 0 && action.duration > 0);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
