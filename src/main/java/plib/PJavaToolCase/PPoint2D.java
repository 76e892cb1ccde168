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
}
