/*
 * Two-dimensional float vector with polar access. The direction is measured in degrees from the x
 * axis, with the quadrant used to correct atan. The length is cached against copies of the
 * components. The polar setters rebuild x and y from sin and cos, and add(v, max) caps the length
 * afterwards.
 */
package plib.PJavaToolCase;

public class PVector
{
	public float x, y;
	/**
	 * Cache for getQuantity; haveAnswer marks the copies as filled.
	 */
	float lastX, lastY, lastAnswer = 0;
	boolean haveAnswer = false;

	/**
	 * Same codes as PLine.getQuadrant, measured from the origin.
	 */
	public int getQuadrant()
	{
		boolean XPositive = false;
		boolean YPositive = false;
		boolean xEqual = false;
		boolean yEqual = false;

		if (x > 0)
			XPositive = true;
		if (y > 0)
			YPositive = true;
		if (x == 0)
			xEqual = true;
		if (y == 0)
			yEqual = true;

		return xEqual && yEqual ? 0 : XPositive && yEqual ? -1 : xEqual && YPositive ? -2 : !XPositive && yEqual ? -3 : xEqual && !YPositive ? -4 : XPositive && YPositive ? 1 : !XPositive && YPositive ? 2 : !XPositive && !YPositive ? 3 : XPositive && !YPositive ? 4 : -99;

	}

	public float getAngleDegree()
	{
		// Results lie in -90 to 270. For example, (-1,-1) is quadrant 3 with k=1, giving 45+180 =
		// 225, and (1,-1) gives -45.
		float answer = 0;
		int quadrant = getQuadrant();
		switch (quadrant)
		{
			case 1:
			case 4:
			{
				double k = y / x;
				double r = Math.toDegrees(Math.atan(k));
				answer = (float) r;
			}
				break;
			case 2:
			case 3:
			{
				double k = y / x;
				double r = Math.toDegrees(Math.atan(k));
				answer = (float) (180 + r);
			}
				break;
			case 0:
			case -1:
				answer = 0;
				break;
			case -2:
				answer = 90;
				break;
			case -3:
				answer = 180;
				break;
			case -4:
				answer = 270;
				break;
		}

		return answer;
	}

	public PVector()
	{
		x = 0;
		y = 0;
	}

	public PVector(float x, float y)
	{
		set(x, y);
	}

	public float getQuantity()
	{
		float answer;
		// The fields are public, so the components are compared with the stored copies rather than
		// relying on setters.
		if (!haveAnswer || x != lastX || y != lastY)
		{
			answer = (float) Math.sqrt(x * x + y * y);
			lastX = x;
			lastY = y;
			lastAnswer = answer;
			haveAnswer = true;
		} else
		{
			answer = lastAnswer;
		}

		return answer;
	}

	public float getQuantitySquare()
	{
		return (x * x + y * y);
	}

	public void add(PVector v, float maxQantity)
	{
		x += v.x;
		y += v.y;
		// For example, a sum of (3,4) with max 2 gives 25 > 4, so it is rescaled to length 2 at
		// about 53.13 degrees, about (1.2,1.6).
		if (this.getQuantitySquare() > maxQantity * maxQantity)
		{
			setQuantityAndAngle(maxQantity, getAngleDegree());
		}
	}

	public void setQuantityAndAngle(float quantity, float angle)
	{
		// For example, quantity 2 and angle 90 give about (0,2).
		float ret_y = (float) (Math.sin(Math.toRadians(angle)) * quantity);
		float ret_x = (float) (Math.cos(Math.toRadians(angle)) * quantity);
		y = ret_y;
		x = ret_x;
	}

	public void setAngle(float angle)
	{
		// Keeps the current length and only turns the vector.
		float quantity = getQuantity();
		setQuantityAndAngle(quantity, angle);
	}

	public void setQuantity(float quantity)
	{
		// A zero vector has angle 0, so it becomes (quantity, 0).
		setQuantityAndAngle(quantity, getAngleDegree());
	}

	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void add(PVector vector)
	{
		x += vector.x;
		y += vector.y;
	}

	public void div(float n)
	{
		// Dividing by zero gives infinite or NaN components.
		this.x /= n;
		this.y /= n;
	}
}
