package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the engine's button (no renderer here): sized like its normal node; a touch that
 * begins and ends inside its rect (scale and ancestors included) calls the selector.
 */
public class Button extends Node {
	TargetSelector selector;
	float clickScale = 1;
	boolean pressed;

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, method, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button();
		b.selector = selector;
		b.setContentSize(normal.getWidth(), normal.getHeight());
		b.setTouchEnabled(true);
		return b;
	}

	/** Kept only; nothing is drawn. */
	public void setClickScale(float s) {
		clickScale = s;
	}

	boolean inside(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		p = convertToNodeSpace(p.x, p.y);
		return p.x >= 0 && p.x <= getWidth() && p.y >= 0 && p.y <= getHeight();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = inside(event);
		return pressed;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (pressed && inside(event)) {
			pressed = false;
			selector.invoke();
			return true;
		}
		pressed = false;
		return false;
	}
}
