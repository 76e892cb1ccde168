package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for the engine's scrollable layer (no renderer here): a window-sized layer whose
 * scrollable children sit in a content node that a drag no child takes moves (vertically and/or
 * horizontally while gestures are enabled), telling the callback.
 */
public class ScrollableLayer extends Node {
	public interface IScrollableLayerCallback {
		void onEndFling(int layerPointer);

		void onScrollableChildNotVisible(int layerPointer, int childPointer);

		void onScrollOffsetChanged(int layerPointer);

		void onStartFling(int layerPointer);
	}

	Node content = new Node();
	boolean vertical, horizontal;
	IScrollableLayerCallback callback;
	float lastX, lastY;

	public ScrollableLayer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
		content.setRelativeAnchorPoint(false);
		addChild(content);
		setTouchEnabled(true);
	}

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	/** The colour is not drawn. */
	public static ScrollableLayer make_3(WYColor4B color) {
		return new ScrollableLayer();
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	public void addScrollableChild(Node child, int z) {
		content.addChild(child, z);
	}

	/**
	 * Shows the content d pixels down from its top: at d = 0 the highest scrollable child's
	 * position is at the layer's top edge.
	 */
	public void setOffsetY(float d) {
		float top = -Float.MAX_VALUE;
		for (Node c : content.children)
			top = Math.max(top, c.getPositionY());
		content.setPosition(content.getPositionX(), getHeight() - top + d);
	}

	public void setVertical(boolean b) {
		vertical = b;
	}

	public void setHorizontal(boolean b) {
		horizontal = b;
	}

	public void setCallback(IScrollableLayerCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!gestureEnabled)
			return false;
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		lastX = p.x;
		lastY = p.y;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		content.setPosition(content.getPositionX() + (horizontal ? p.x - lastX : 0),
				content.getPositionY() + (vertical ? p.y - lastY : 0));
		lastX = p.x;
		lastY = p.y;
		if (callback != null)
			callback.onScrollOffsetChanged(0);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}
}
