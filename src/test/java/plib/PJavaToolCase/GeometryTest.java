/*
 * Tests PLine's direction angle and length, and PVector's capped addition, using fixed coordinates
 * whose expected values are easy to work out.
 */
package plib.PJavaToolCase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeometryTest {

	/**
	 * Builds a line from (10, 20) to that point shifted by (dx, dy), so the angle depends only on
	 * the offset and not on where the line starts.
	 */
	private static double angle(float dx, float dy) {
		return new PLine(new PPoint2D(10, 20), new PPoint2D(10 + dx, 20 + dy)).getVectorAngleDegree();
	}

	// S_MoveTo steps by cos/sin of this angle, so it must point from start to end.
	@Test
	public void lineAngleOnTheAxes() {
		// A line of zero length is expected to give 0 degrees rather than failing.
		assertEquals(0, angle(0, 0), 0);
		assertEquals(0, angle(5, 0), 0);
		assertEquals(90, angle(0, 5), 0);
		assertEquals(180, angle(-5, 0), 0);
		assertEquals(270, angle(0, -5), 0);
	}

	@Test
	public void lineAngleInTheQuadrants() {
		assertEquals(45, angle(3, 3), 1e-9);
		assertEquals(135, angle(-3, 3), 1e-9);
		assertEquals(225, angle(-3, -3), 1e-9);
		// With positive dx and negative dy the expected angle is -45, while the straight-down case
		// above expects 270.
		assertEquals(-45, angle(3, -3), 1e-9);
	}

	@Test
	public void lineLength() {
		// Offsets of 3 and 4 make a 3-4-5 triangle, so the length is 5.
		assertEquals(5, new PLine(new PPoint2D(1, 1), new PPoint2D(4, 5)).getLength(), 1e-9);
	}

	// The line holds its endpoints, so one moved in place moves the line.
	@Test
	public void lineLengthFollowsAnEndpointMovedInPlace() {
		PPoint2D end = new PPoint2D(4, 5);
		PLine line = new PLine(new PPoint2D(1, 1), end);
		assertEquals(5, line.getLength(), 1e-9);
		// The new offsets are 6 and 8, so the length becomes 10.
		end.setLocation(7, 9);
		assertEquals(10, line.getLength(), 1e-9);
	}

	@Test
	public void vectorAddUnderTheCapIsThePlainSum() {
		PVector v = new PVector(1, -2);
		// The sum (1, -3) has a length of about 3.16, which is under the cap of 5, so it is kept
		// unscaled.
		v.add(new PVector(0, -1), 5);
		assertEquals(1, v.x, 0);
		assertEquals(-3, v.y, 0);
	}

	@Test
	public void vectorAddOverTheCapKeepsDirection() {
		PVector v = new PVector(0, 0);
		// The sum (-6, -8) has length 10, which is over the cap of 5, so it is halved to (-3, -4).
		v.add(new PVector(-6, -8), 5);
		assertEquals(-3, v.x, 1e-4);
		assertEquals(-4, v.y, 1e-4);
	}
}
