package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's action base: Node.runAction starts it on a node, the Director steps it
 * every frame (seconds) and drops it once it is done.
 */
public abstract class Action {
	protected Node target;

	public void start(Node target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	/** Frees nothing; garbage collection does. */
	public Action autoRelease() {
		return this;
	}
}
