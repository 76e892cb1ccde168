/*
 * Moves a point around a circle by a fixed angle per call to step. The first step only places the
 * point at the start angle, and later steps add angleSpeed first. getPoint returns one object that
 * is updated in place, so it reads (0,0) until step is first called.
 */
package plib.PJavaToolCase;

public class PMoveMent_Circular
{
	PPoint2D center = new PPoint2D(0, 0);
	float radus;
	float angleSpeed;
	float currentAngle;

	/**
	 * Makes the first step place the point at the start angle without advancing.
	 */
	boolean first = true;
	PPoint2D point = new PPoint2D(0, 0);

	public PMoveMent_Circular(float centerX, float centerY, float radus, float angleSpeed, float startAngle)
	{
		set(centerX, centerY, radus, angleSpeed, startAngle);
	}

	public void set(float centerX, float centerY, float radus, float angleSpeed, float currentAngle)
	{
		center.x = centerX;
		center.y = centerY;
		this.radus = radus;
		this.angleSpeed = angleSpeed;
		this.currentAngle = currentAngle;
	}

	/**
	 * Leaves currentAngle unchanged, so the motion continues from its present angle with the new
	 * circle and speed.
	 */
	public void set(float centerX, float centerY, float radus, float angleSpeed)
	{
		center.x = centerX;
		center.y = centerY;
		this.radus = radus;
		this.angleSpeed = angleSpeed;
	}

	public PPoint2D getPoint()
	{
		return point;
	}

	public float getCurrentAngle()
	{
		return currentAngle;
	}

	public void step()
	{
		if (!first)
		{
			currentAngle += angleSpeed;
			// Java float % keeps the sign, so a negative speed gives angles in (-360,0], which cos
			// and sin still handle.
			currentAngle %= 360;
		} else
		{
			first = false;
		}

		cacul();
	}

	private void cacul()
	{
		// For example, center (0,0), radius 10 and angle 90 give about (0,10).
		point.setLocation((float) (center.x + radus * Math.cos(Math.toRadians(currentAngle))), (float) (center.y + radus * Math.sin(Math.toRadians(currentAngle))));
	}

}
