package dyk.UI;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * Test helper that plays the part of the device: launches MainActivity, runs frames on the main Looper,
 * and sends touches (window coordinates, y up, on the 480x800 screen) and keys as a player would.
 */
public class Host {
	public static ActivityController<MainActivity> controller;

	/** Launches MainActivity and runs frames until the start screen shows. */
	public static MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		run(1);
		return controller.get();
	}

	/** Runs the game for the given seconds of frames. */
	public static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Touches down at the first point, moves through the others, lifts at the last; frames run between. */
	public static void drag(float... xy) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			run(0.05);
			send(t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		run(0.05);
		send(t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		run(0.05);
	}

	public static void tap(float x, float y) {
		drag(x, y);
	}

	public static void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}

	private static void send(long downTime, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 800 - y, 0);
		controller.get().onTouchEvent(e);
		e.recycle();
	}
}
