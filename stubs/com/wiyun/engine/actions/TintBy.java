package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

/**
 * Stand-in for the engine's TintBy: adds (r, g, b) to the node's colour at start.
 */
public class TintBy extends IntervalAction {
	int r, g, b;
	WYColor3B from;

	public static TintBy make(float duration, int r, int g, int b) {
		TintBy a = new TintBy(duration);
		a.r = r;
		a.g = g;
		a.b = b;
		return a;
	}

	protected TintBy(float duration) {
		super(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getColor();
	}

	@Override
	protected void update(float t) {
		target.setColor(new WYColor3B(from.r + (int) (r * t), from.g + (int) (g * t), from.b + (int) (b * t)));
	}

	@Override
	public TintBy copy() {
		return make(duration, r, g, b);
	}

	@Override
	public TintBy reverse() {
		return make(duration, -r, -g, -b);
	}
}
