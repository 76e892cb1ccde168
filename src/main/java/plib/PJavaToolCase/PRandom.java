/*
 * Static random helpers drawing from one shared Random seeded with the current time.
 */
package plib.PJavaToolCase;

import java.util.Random;

public class PRandom
{
	private static Random random = new Random(System.currentTimeMillis());

	public static int nextInt(int bottom, int top)
	{
		// Both bounds are inclusive: (1,6) gives nextInt(6), which is 0-5, plus 1. If top is less
		// than bottom, nextInt throws.
		int ret = random.nextInt(top - bottom + 1);
		return ret + bottom;
	}

	public static boolean nextBool()
	{
		return random.nextBoolean();
	}

	public static float nextFloat(float bottom, float top)
	{
		float f = random.nextFloat();
		// Result lies in [bottom, top).
		return (top - bottom) * f + bottom;
	}
}
