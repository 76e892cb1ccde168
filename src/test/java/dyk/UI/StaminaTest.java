/*
 * Spends two stamina points and checks that they come back one at a time, with the start screen's
 * hearts and countdown label following the count.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Sprite;

import plib.PJavaToolCase.PThread;
import pzy.activation.ActivationManager;
import pzy.activation.ICheckPointCallBack;

@RunWith(RobolectricTestRunner.class)
public class StaminaTest {
	private final ActivationManager am = ActivationManager.getInstance();
	private TGLX_Start start;

	/**
	 * A heart counts as lit when its red channel is 255.
	 */
	private int litHearts() {
		int n = 0;
		for (Sprite h : new Sprite[] { start.heart1, start.heart2, start.heart3, start.heart4, start.heart5 })
			n += h.getColor().r == 255 ? 1 : 0;
		return n;
	}

	// Restoration runs on a real-time thread that also redraws the hearts: wait (bounded) for the screen.
	private void waitForHearts(int n) {
		// Each try sleeps 100 ms of real time and runs 0.1 s of frames, for at most 60 tries. The
		// countdown must be shown exactly while the count is below 5.
		for (int i = 0; i < 60 && (litHearts() != n || start.remainingTime.isVisible() != n < 5); i++) {
			PThread.sleep(100);
			Host.run(0.1);
		}
		assertEquals(n, am.getPhysicalStrength());
		assertEquals(n, litHearts());
		assertEquals(n < 5, start.remainingTime.isVisible());
	}

	@Test
	public void aPointComesBackEachPeriodWithTheCountdownShown() {
		Host.launch();
		start = (TGLX_Start) Host.scene();
		// A period of 2 makes restoration quick.
		am.setPhysicalRestorationTime(2);
		// Waits up to 2 s for any restoration already running to finish before spending.
		for (int i = 0; i < 20 && am.isRestroration(); i++)
			PThread.sleep(100);
		// Two level entries spend two points, 5 to 3. The callbacks do nothing because only the
		// count matters here.
		for (int i = 0; i < 2; i++)
			am.checkPoint_EnterLevel(new ICheckPointCallBack() {
				public void onPast() {
				}

				public void onFailed() {
				}
			});
		waitForHearts(3);
		waitForHearts(4);
		// Below 5 points the countdown label has text.
		assertFalse(start.remainingTime.getText().isEmpty());
		waitForHearts(5);
	}
}
