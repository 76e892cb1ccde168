package com.wiyun.engine.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the engine's director (no engine and no renderer here): holds the running scene,
 * runs frames on the main Looper about 60 times a second while started (timers, then actions),
 * and hands the activity's touches and keys to the scene's nodes.
 */
public class Director {
	private static Director _instance;

	public static Director getInstance() {
		if (_instance == null) {
			_instance = new Director();
		}
		return _instance;
	}

	private Director() {
	}

	Activity activity;
	Scene running, next;
	boolean paused, started;
	long lastFrame;
	Node touched;
	Handler handler;

	final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (next != null) {
				running = next;
				next = null;
				touched = null;
			}
			if (!paused && running != null) {
				List<Node> nodes = new ArrayList<Node>();
				running.collect(nodes);
				for (Node n : nodes)
					n.runSelectors(dt);
				for (Node n : nodes)
					n.advanceActions(dt);
			}
			handler.postDelayed(this, 16);
		}
	};

	/** Attaches the engine to the activity whose display, assets and finish() it uses. */
	public void attachContext(Activity activity) {
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper());
		started = false;
		paused = false;
		running = null;
		next = null;
		touched = null;
	}

	public Activity getContext() {
		return activity;
	}

	public WYSize getWindowSize() {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		return WYSize.make(m.widthPixels, m.heightPixels);
	}

	/** Screen point (y down) to window point (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runWithScene(Scene scene) {
		running = scene;
	}

	/** Takes effect at the start of the next frame. */
	public void replaceScene(Scene scene) {
		next = scene;
	}

	public Scene getRunningScene() {
		return running;
	}

	/** While paused, frames run no timers or actions and touches are dropped. */
	public void pauseUI() {
		paused = true;
	}

	public void resumeUI() {
		paused = false;
	}

	/** Starts the frame loop (activity resumed). */
	public void onResume() {
		if (!started) {
			started = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, 16);
		}
	}

	/** Stops the frame loop (activity paused). */
	public void onPause() {
		started = false;
		handler.removeCallbacks(frame);
	}

	/** Ends the engine: no more frames and no scene. */
	public void end() {
		onPause();
		running = null;
		next = null;
		touched = null;
	}

	/**
	 * DOWN goes to touch-enabled nodes that, with all their ancestors, are visible and enabled,
	 * front-most first; the first that takes it gets the gesture's MOVE and UP.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (paused || running == null)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = null;
			List<Node> nodes = new ArrayList<Node>();
			collectTouchable(running, nodes);
			Collections.reverse(nodes);
			for (Node n : nodes) {
				if (n.wyTouchesBegan(event)) {
					touched = n;
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			return touched != null && touched.wyTouchesMoved(event);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Node n = touched;
			touched = null;
			return n != null && n.wyTouchesEnded(event);
		}
		return false;
	}

	void collectTouchable(Node node, List<Node> out) {
		if (!node.visible || !node.enabled)
			return;
		if (node.touchEnabled)
			out.add(node);
		for (Node c : node.children)
			collectTouchable(c, out);
	}

	/**
	 * A key-enabled scene gets wyKeyDown; BACK on any other scene goes to onBackButton, and false
	 * there finishes the activity. BACK counts as handled.
	 */
	public boolean onKeyDown(KeyEvent event) {
		if (running == null)
			return false;
		boolean back = event.getKeyCode() == KeyEvent.KEYCODE_BACK;
		if (running.keyEnabled)
			return running.wyKeyDown(event) || back;
		if (back && !running.onBackButton())
			activity.finish();
		return back;
	}
}
