package dyk.UI;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import dyk.TGLX.UserData;

/**
 * Test helper that plays the part of the device: launches MainActivity, runs frames on the main Looper,
 * and sends touches (window coordinates, y up, on the 480x800 screen) and keys as a player would.
 */
public class Host {
	public static ActivityController<MainActivity> controller;

	/** Launches MainActivity and runs frames until the start screen shows. */
	public static MainActivity launch() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		run(1);
		return controller.get();
	}

	/** Opens the map, taps the level button at (x, 400), presses START on its panel and runs the given seconds. */
	public static void startLevel(float x, double seconds) {
		tap(250, 350);
		run(0.1);
		tap(x, 400);
		run(1.1);
		tap(240, 258);
		run(seconds);
	}

	/** Launches, marks level 1's tutorial seen or not, enters level 1 and runs the given seconds. */
	public static TGLX_Game enterLevel1(boolean tutorialSeen, double seconds) {
		launch();
		UserData.getInstance().is_pass[0] = tutorialSeen;
		startLevel(90, seconds);
		return (TGLX_Game) scene();
	}

	/** Runs the game for the given seconds of frames. */
	public static void run(double seconds) {
		// Advances the paused main Looper's clock, so frames posted for that span run; 0.05 s is
		// 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Touches down at the first point, moves through the others, lifts at the last; frames run between. */
	public static void drag(float... xy) {
		// All events share this down time, so they form one gesture.
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			// A frame runs before each move so the game handles every point on its own.
			run(0.05);
			send(t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		run(0.05);
		// UP is sent at the last point, so a drag of one point is a tap.
		send(t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		run(0.05);
	}

	/** Drags through the centres of the board cells given as x, y pairs. */
	public static void dragCells(int... xy) {
		float[] p = new float[xy.length];
		for (int i = 0; i < xy.length; i += 2) {
			// Cell centre is 38 + 68 per column and 99 + 68 per row, measured up from the bottom;
			// (1, 1) is at (106, 167).
			p[i] = 38 + 68 * xy[i];
			p[i + 1] = 99 + 68 * xy[i + 1];
		}
		drag(p);
	}

	public static void tap(float x, float y) {
		drag(x, y);
	}

	public static void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}

	public static SharedPreferences prefs() {
		return controller.get().getSharedPreferences("TGLX", Context.MODE_PRIVATE);
	}

	/** Reads the named field of o, declared in its class or a superclass, whatever its access. */
	public static Object field(Object o, String name) throws Exception {
		// Searches from the runtime class upward, so a subclass field hides one of the same name
		// higher up.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					// Lets private and protected fields be read.
					f.setAccessible(true);
					return f.get(o);
				}
		throw new NoSuchFieldException(name);
	}

	private static void send(long downTime, int action, float x, float y) {
		// Window y grows downward, so y is flipped against the 800 px height; y 720 lands 80 px
		// from the top.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 800 - y, 0);
		controller.get().onTouchEvent(e);
		// Returns the event to the MotionEvent pool once it has been dispatched.
		e.recycle();
	}
}
