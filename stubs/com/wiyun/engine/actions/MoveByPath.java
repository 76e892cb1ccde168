package com.wiyun.engine.actions;

import java.util.ArrayList;

/**
 * Stand-in for the engine's MoveByPath: the path starts at its first point, and each later point is
 * reached t seconds (its addPoint time) after the one before.
 */
public class MoveByPath extends IntervalAction {
	ArrayList<float[]> points = new ArrayList<float[]>();

	public static MoveByPath make() {
		return new MoveByPath();
	}

	protected MoveByPath() {
		super(0);
	}

	public void addPoint(float x, float y, float t) {
		if (!points.isEmpty())
			duration += t;
		points.add(new float[] { x, y, t });
	}

	@Override
	protected void update(float t) {
		if (points.isEmpty())
			return;
		float time = t * duration;
		float[] p = points.get(0);
		for (int i = 1; i < points.size(); i++) {
			float[] q = points.get(i);
			if (time < q[2]) {
				target.setPosition(lerp(p[0], q[0], time / q[2]), lerp(p[1], q[1], time / q[2]));
				return;
			}
			time -= q[2];
			p = q;
		}
		target.setPosition(p[0], p[1]);
	}

	@Override
	public MoveByPath copy() {
		MoveByPath a = make();
		for (float[] p : points)
			a.addPoint(p[0], p[1], p[2]);
		return a;
	}

	@Override
	public MoveByPath reverse() {
		MoveByPath a = make();
		for (int i = points.size() - 1; i >= 0; i--) {
			float[] p = points.get(i);
			a.addPoint(p[0], p[1], points.get(i == points.size() - 1 ? 0 : i + 1)[2]);
		}
		return a;
	}
}
