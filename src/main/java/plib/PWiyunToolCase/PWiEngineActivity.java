package plib.PWiyunToolCase;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * Engine activity base: attaches the engine to this activity and runs the start scene, starts and
 * stops the frame loop with onResume/onPause, and hands touches and keys to the engine.
 */
public abstract class PWiEngineActivity extends Activity {

	/** The game's first scene. */
	protected abstract Scene getStartScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is attached before the first scene runs.
		Director.getInstance().attachContext(this);
		Director.getInstance().runWithScene(getStartScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		// The engine stops before the activity pauses, and onResume restarts it only after the
		// activity has resumed.
		Director.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The engine is ended before the activity is destroyed.
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the engine does not consume fall through to the activity.
		return Director.getInstance().onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK handled by the engine is consumed here.
		return Director.getInstance().onKeyDown(event) || super.onKeyDown(keyCode, event);
	}
}
