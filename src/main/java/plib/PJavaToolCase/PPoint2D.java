package plib.PJavaToolCase;

/**
 * Point with public float coordinates.
 */
public class PPoint2D
{
	public float x, y;

	public PPoint2D()
	{
	}

	public PPoint2D(float x, float y)
	{
		setLocation(x, y);
	}

	public void setLocation(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** Points are equal when their coordinates are. */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof PPoint2D && ((PPoint2D) o).x == x && ((PPoint2D) o).y == y;
	}

	@Override
	public int hashCode()
	{
		// Hashes by value; a point must not be moved while it is a key in a hashed set.
		return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
	}
}
