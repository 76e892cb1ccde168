/*
 * Checks that S_MoveToInTime, given vector 10, 0 and speed 2, has its entity at x 4, y 0 after
 * three zero-time updates.
 */
package ObvoTo.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ObvoTo.Entity;
import plib.PJavaToolCase.PVector;

public class S_MoveToInTimeTest {

	@Test
	public void vectorAndSpeedMoveByTheSpeedEachFrame() {
		Entity e = new Entity();
		e.setLocation(0, 0);
		S_MoveToInTime s = new S_MoveToInTime(new PVector(10, 0), 2);
		e.setScript(s);
		for (int i = 0; i < 3; i++)
			s.onUpdate(0);
		assertEquals(4, e.getX(), 1e-4);
		assertEquals(0, e.getY(), 1e-4);
	}
}
