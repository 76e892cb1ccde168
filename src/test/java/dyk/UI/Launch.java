package dyk.UI;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.wiyun.engine.nodes.Director;

/**
 * The start command: the host's part only. Builds MainActivity under Robolectric, lets the engine run about
 * three seconds of frames on the main Looper and prints the scene then showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Robolectric's main Looper stays paused until its clock is advanced, so idling three
		// seconds runs the frames the engine posts in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Showing: " + Director.getInstance().getRunningScene().getClass().getName());
	}
}
