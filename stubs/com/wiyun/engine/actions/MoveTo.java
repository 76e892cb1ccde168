package com.wiyun.engine.actions;

/**
 * Stand-in for the engine's MoveTo: moves the node from (sx, sy) to (ex, ey).
 */
public class MoveTo extends IntervalAction {
	float sx, sy, ex, ey;

	public static MoveTo make(float duration, float sx, float sy, float ex, float ey) {
		MoveTo a = new MoveTo(duration);
		a.sx = sx;
		a.sy = sy;
		a.ex = ex;
		a.ey = ey;
		return a;
	}

	protected MoveTo(float duration) {
		super(duration);
	}

	@Override
	protected void update(float t) {
		target.setPosition(lerp(sx, ex, t), lerp(sy, ey, t));
	}

	@Override
	public MoveTo copy() {
		return make(duration, sx, sy, ex, ey);
	}

	@Override
	public MoveTo reverse() {
		return make(duration, ex, ey, sx, sy);
	}
}
