/*
 * Drives MS_Left with an in-memory IMoveable starting at (10, 5) and a speed of 0.25.
 */
package plib.PMoveScript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MS_LeftTest {

	@Test
	public void aSpeedBelowOneAddsUpOverFrames() {
		final float[] at = { 10, 5 };
		MS_Left ms = new MS_Left(new IMoveable() {
			public void setLocation(float x, float y) {
				at[0] = x;
				at[1] = y;
			}

			public float getX() {
				return at[0];
			}

			public float getY() {
				return at[1];
			}
		}, 0.25f);
		// Four updates of 0.25 must move x from 10 to 9 and leave y alone, so a fractional step is
		// not lost each frame.
		for (int i = 0; i < 4; i++)
			ms.onUpdate();
		assertEquals(9, at[0], 1e-4);
		assertEquals(5, at[1], 0);
	}
}
