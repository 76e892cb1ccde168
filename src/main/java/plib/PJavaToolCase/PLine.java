/*
 * Models a line segment between two PPoint2D objects and answers geometry queries on it. These
 * cover interpolation along the line, point-on-segment tests, a bounding PRect with inclusive
 * edges, slope and direction angles, the quadrant of end relative to start, and a cached length.
 * The points are held by reference, so changing them from outside, or through offset, moves the
 * line. getVectorAngleDegree depends on getQuadrant to undo the half-circle range of atan, and
 * getFaXiangLiang builds on that angle.
 */
package plib.PJavaToolCase;

public class PLine
{

	public PPoint2D startPoint;
	public PPoint2D endPoint;

	public PLine()
	{
		startPoint = new PPoint2D();
		endPoint = new PPoint2D();
	}

	public PLine(PPoint2D start, PPoint2D end)
	{
		set(start, end);
	}


	/**
	 * Stores the given objects themselves rather than copies, so later changes to them move this
	 * line, and offset changes the caller's points.
	 */
	public void set(PPoint2D start, PPoint2D end)
	{
		this.startPoint = start;
		this.endPoint = end;
	}

	/**
	 * Linear interpolation, not clamped to the segment. For example, start (0,0), end (2,4) and
	 * x=1 give 0.5*4+0 = 2. A vertical line divides by zero and yields an infinite or NaN float.
	 */
	public float getY(float x)
	{
		float temp1 = (x - startPoint.x) / (endPoint.x - startPoint.x);
		float temp2 = endPoint.y - startPoint.y;
		return temp1 * temp2 + startPoint.y;
	}

	/**
	 * Same interpolation with the axes swapped; a horizontal line divides by zero.
	 */
	public float getX(float y)
	{
		float temp1 = (y - startPoint.y) / (endPoint.y - startPoint.y);
		float temp2 = endPoint.x - startPoint.x;
		return temp1 * temp2 + startPoint.x;
	}

	/**
	 * Inclusive range test that works whichever endpoint has the larger x.
	 */
	public boolean includeX(float x)
	{
		float minX = Math.min(startPoint.x, endPoint.x);
		float maxX = Math.max(startPoint.x, endPoint.x);
		return x >= minX && x <= maxX;
	}

	public boolean includeY(float y)
	{
		float minY = Math.min(startPoint.y, endPoint.y);
		float maxY = Math.max(startPoint.y, endPoint.y);
		return y >= minY && y <= maxY;
	}

	public PLine(float start_x, float start_y, float end_x, float end_y)
	{
		startPoint = new PPoint2D(start_x, start_y);
		endPoint = new PPoint2D(end_x, end_y);
	}

	/*
	 * 判断一个点是否在线上
	 * param1 要验证坐标的点
	 * return true:该点处于直线上
	 * 		  false:该点没处于直线上
	 */
	public boolean contans(PPoint2D p)
	{
		return contans(p, 0, 0);
	}

	/*
	 * 检测一个点p是否在线上(偏移量为lineShift_dx,lineShift_dy的线)
	 * param1 要验证坐标的点
	 * param2 验证直线的x轴偏移量
	 * param3 验证直线的y轴偏移量
	 * return true:该点处于直线上
	 * 		  false:该点没处于直线上
	 */
	public boolean contans(PPoint2D p, float lineShift_dx, float lineShift_dy)
	{
		// Shifting the endpoints lets a caller test against a moved copy of the line without
		// changing it.
		float x1 = startPoint.x + lineShift_dx;
		float y1 = startPoint.y + lineShift_dy;
		float x2 = endPoint.x + lineShift_dx;
		float y2 = endPoint.y + lineShift_dy;
		float x = p.x;
		float y = p.y;

		float minX = x1 < x2 ? x1 : x2;
		float maxX = x1 > x2 ? x1 : x2;
		float maxY = y1 > y2 ? y1 : y2;
		float minY = y1 < y2 ? y1 : y2;

		// setRight and setBottom make cx and cy one larger than the span, so containPoint accepts
		// points exactly on maxX and maxY.
		PRect rect = new PRect(minX, minY, 0, 0);
		rect.setRight(maxX);
		rect.setBottom(maxY);
		if (!rect.containPoint(x, y))
			return false;

		// Cross-product collinearity test using exact float equality. For line (0,0)-(4,2) and
		// point (2,1), 1*4 equals 2*2, so it returns true. A point off the line only by rounding
		// is rejected.
		float temp1 = (y - y1) * (x2 - x1);
		float temp2 = (y2 - y1) * (x - x1);
		return temp1 == temp2;
	}

	public String toString()
	{
		return "{x1=" + startPoint.x + ", y1=" + startPoint.y + ", x2=" + endPoint.x + ", y2=" + endPoint.y + "}";
	}

	/*
	 * 获得该直线的最大矩形外框
	 * return 得到的外框
	 */
	public PRect getRect()
	{
		// The PRect has inclusive edges, so (0,0)-(3,0) gives x=0, y=0, cx=4, cy=1.
		float x1 = startPoint.x;
		float y1 = startPoint.y;
		float x2 = endPoint.x;
		float y2 = endPoint.y;
		float minX = x1 < x2 ? x1 : x2;
		float maxX = x1 > x2 ? x1 : x2;
		float maxY = y1 > y2 ? y1 : y2;
		float minY = y1 < y2 ? y1 : y2;

		PRect rect = new PRect(minX, minY, 0, 0);
		rect.setRight(maxX);
		rect.setBottom(maxY);
		return rect;
	}

	/*
	 * 对线进行偏移
	 * param1 x轴的偏移
	 * param2 y轴的偏移
	 */
	public void offset(float dx, float dy)
	{
		// Mutates the point objects in place, which also moves any other holder of the same
		// points.
		startPoint.x += dx;
		startPoint.y += dy;
		endPoint.x += dx;
		endPoint.y += dy;
	}

	/**
	 * For a vertical line the division gives an infinite or NaN result.
	 */
	public double getK()
	{
		return ((double) (endPoint.y - startPoint.y)) / (endPoint.x - startPoint.x);
	}

	/*
	 * 获得线的角度(正方向x轴的夹角)
	 * 线画的方向起点是此线的startPoint,终点是endPoint
	 * return 得到的角度
	 */
	public double getAngleDegree()
	{
		// atan folds directions into -90 to 90, so (0,0)->(1,1) and (0,0)->(-1,-1) both give 45.
		// Both vertical directions give 90.
		double answer = 90;
		if (endPoint.x - startPoint.x != 0)
		{
			double k = getK();
			answer = Math.toDegrees(Math.atan(k));
		}

		return answer;
	}

	/*
	 * 获得该线的法线向量角度
	 * param:true上法线向量，false下法线向量
	 * return 法线向量角度(范围0-360)
	 */
	public float getFaXiangLiang(boolean shangFaXiangLiang)
	{
		// Angles from getVectorAngleDegree lie in -90 to 270, so both candidates land in 0-360
		// after %. For example, 30 gives 120 and 300: true returns 300 and false returns 120.
		float anglef = (float) getVectorAngleDegree();

		float v1 = (anglef + 90);
		float v2 = (anglef + 270);

		v1 %= 360;
		v2 %= 360;

		return shangFaXiangLiang ? Math.max(v1, v2) : Math.min(v1, v2);
	}

	/*
	 * 粗略的得到线的夹角（线画的方向起点是此线的startPoint,终点是endPoint）
	 * return 得到的角度
	 */
	public double getVectorAngleDegree()
	{
		// Corrects atan by quadrant. For (0,0)->(-1,1), quadrant 2 gives k=-1, then -45+180 = 135.
		// Quadrant 4 yields negative angles, for example -45 for (0,0)->(1,-1), and a zero-length
		// line gives 0.
		double answer = 0;
		int quadrant = getQuadrant();
		switch (quadrant)
		{
			case 1:
			case 4:
			{
				double k = getK();
				answer = Math.toDegrees(Math.atan(k));
			}
				break;
			case 2:
			case 3:
			{
				double k = getK();
				answer = Math.toDegrees(Math.atan(k)) + 180;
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

	/*
	 * 获得线的长度
	 * return 得到的长度
	 */
	public double getLength()
	{
		double answer;
		// Cache check compares the points with copies taken at the last computation, so an
		// endpoint moved in place is seen.
		if (lastStartPoint == null || lastEndPoint == null || !startPoint.equals(lastStartPoint) || !endPoint.equals(lastEndPoint))
		{
			// For example, (0,0)-(3,4) gives sqrt(16+9) = 5.
			answer = Math.sqrt(Math.pow(startPoint.y - endPoint.y, 2) + Math.pow(startPoint.x - (endPoint.x), 2));
			lastStartPoint = new PPoint2D(startPoint.x, startPoint.y);
			lastEndPoint = new PPoint2D(endPoint.x, endPoint.y);
			lastAnswer = answer;
		} else
		{
			answer = lastAnswer;
		}

		return answer;
	}

	/*
	 * 获得该线所在的象限，0为无象限，-1为x轴，-2为y轴，-3负x轴，-4负y轴，1第一象限，2第二象限，3第三象限，4第四象限（以startPoint为基准）
	 * return 象限
	 */
	public int getQuadrant()
	{
		// Compares end against start. The chain below tests the axis cases before the quadrants,
		// so a purely horizontal rightward line returns -1, not 1 or 4. Start (1,1) and end (1,0)
		// give -4.
		boolean XPositive = false;
		boolean YPositive = false;
		boolean xEqual = false;
		boolean yEqual = false;

		if (endPoint.x > startPoint.x)
			XPositive = true;
		if (endPoint.y > startPoint.y)
			YPositive = true;
		if (endPoint.x == startPoint.x)
			xEqual = true;
		if (endPoint.y == startPoint.y)
			yEqual = true;

		return xEqual && yEqual ? 0 : XPositive && yEqual ? -1 : xEqual && YPositive ? -2 : !XPositive && yEqual ? -3 : xEqual && !YPositive ? -4 : XPositive && YPositive ? 1 : !XPositive && YPositive ? 2 : !XPositive && !YPositive ? 3 : XPositive && !YPositive ? 4 : -99;

	}

	/**
	 * Cache for getLength; copies of the points, compared against the current points.
	 */
	PPoint2D lastStartPoint = null;
	PPoint2D lastEndPoint = null;
	/**
	 * Valid only while both copies above are non-null.
	 */
	double lastAnswer = 0;
}
