package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's scene-graph node (no engine and no renderer here): children by z,
 * position, anchor, size, scale, visibility, colour, input flags, actions and scheduled selectors.
 * A child's position is in its parent's space, whose origin is the parent's bottom-left. Child
 * lists tolerate changes from inside the frame loop and from worker threads.
 */
public class Node {
	Node parent;
	final CopyOnWriteArrayList<Node> children = new CopyOnWriteArrayList<Node>();
	int z;
	float x, y, width, height;
	float anchorX = 0.5f, anchorY = 0.5f;
	boolean relativeAnchor = true;
	float scaleX = 1, scaleY = 1;
	boolean visible = true, enabled = true;
	boolean touchEnabled, keyEnabled, gestureEnabled = true;
	int alpha = 255;
	WYColor3B color = new WYColor3B(255, 255, 255);
	final CopyOnWriteArrayList<Action> actions = new CopyOnWriteArrayList<Action>();
	final CopyOnWriteArrayList<TargetSelector> selectors = new CopyOnWriteArrayList<TargetSelector>();

	// ==== children ====
	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		if (child.parent != null)
			child.parent.removeChild(child, false);
		synchronized (children) {
			child.parent = this;
			child.z = z;
			int i = children.size();
			while (i > 0 && children.get(i - 1).z > z)
				i--;
			children.add(i, child);
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		synchronized (children) {
			if (children.remove(child))
				child.parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		synchronized (children) {
			for (Node c : children)
				c.parent = null;
			children.clear();
		}
	}

	public void setZOrder(int z) {
		Node p = parent;
		if (p == null) {
			this.z = z;
		} else {
			p.removeChild(this, false);
			p.addChild(this, z);
		}
	}

	/** This node and its subtree in draw order: a parent before its children, by z then insertion. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node c : children)
			c.collect(out);
	}

	// ==== geometry ====
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	/** false makes the position the bottom-left of the node. */
	public void setRelativeAnchorPoint(boolean b) {
		relativeAnchor = b;
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float s) {
		setScale(s, s);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public float getScale() {
		return scaleX;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Maps a window point (y up) through every ancestor into this node's space. */
	public WYPoint convertToNodeSpace(float wx, float wy) {
		WYPoint p = parent == null ? WYPoint.make(wx, wy) : parent.convertToNodeSpace(wx, wy);
		float ax = anchorX * getWidth(), ay = anchorY * getHeight();
		float ox = x + (relativeAnchor ? 0 : ax), oy = y + (relativeAnchor ? 0 : ay);
		return WYPoint.make((p.x - ox) / scaleX + ax, (p.y - oy) / scaleY + ay);
	}

	// ==== look ====
	public void setVisible(boolean b) {
		visible = b;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setColor(WYColor3B c) {
		color = c;
	}

	public WYColor3B getColor() {
		return color;
	}

	/** Frees nothing; garbage collection does. */
	public void autoRelease() {
	}

	public void autoRelease(boolean b) {
	}

	// ==== input ====
	public void setEnabled(boolean b) {
		enabled = b;
	}

	public void setTouchEnabled(boolean b) {
		touchEnabled = b;
	}

	public void setKeyEnabled(boolean b) {
		keyEnabled = b;
	}

	public void setGestureEnabled(boolean b) {
		gestureEnabled = b;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	// ==== actions and timers ====
	public void runAction(Action a) {
		a.start(this);
		actions.add(a);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public boolean hasRunningAction() {
		return !actions.isEmpty();
	}

	/** The selector is called every frame with the frame's delta in seconds. */
	public void schedule(TargetSelector selector) {
		selectors.add(selector);
	}

	void runSelectors(float dt) {
		for (TargetSelector s : selectors)
			s.invoke(dt);
	}

	void advanceActions(float dt) {
		for (Action a : actions) {
			a.step(dt);
			if (a.isDone())
				actions.remove(a);
		}
	}
}
