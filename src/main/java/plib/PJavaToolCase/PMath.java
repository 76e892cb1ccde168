/*
 * Static geometry helpers on PPoint2D and raw float coordinates. They compute squared distance,
 * rotation about a pivot, a segment-versus-rectangle intersection test, and tests of whether two
 * values fall on opposite sides of a reference. PRect.Intersect(PLine) delegates to the
 * intersection test with its inclusive right and bottom edges.
 */
package plib.PJavaToolCase;

public class PMath
{


	/*
	 * 求得2个点的坐标的距离的平方
	 * param1 点1的坐标
	 * param2 点2的坐标
	 */
	public static float getDistanceSquare(PPoint2D p1, PPoint2D p2)
	{
		// Skips the square root. For example, (0,0) and (3,4) give 25.
		return (float) (Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
	}

	/*
	 * 将点(x,y)绕点(orgX,orgY)旋转angle度
	 * return 旋转后的点
	 */
	public static PPoint2D rotatePoint(float x, float y, float orgX, float orgY, float angle)
	{
		float dx = x - orgX;
		float dy = y - orgY;
		float cos = (float) Math.cos(Math.toRadians(angle));
		float sin = (float) Math.sin(Math.toRadians(angle));
		// Standard rotation matrix applied to the offset from the pivot. Rotating (1,0) about
		// (0,0) by 90 gives about (0,1).
		float finX = dx * cos - dy * sin;
		float finY = dx * sin + dy * cos;
		return new PPoint2D(finX + orgX, finY + orgY);
	}

	/*
	 * 判断(坐标系左上角为(0,0),x轴向右，y轴向下)以点(x1,y1),或点(x2,y2)为线断的线是否与以点(x3,y3)为左上角和点(x4,y4)为右下角的矩形相交
	 * param1 线端点x轴坐标
	 * param2 线端点y轴坐标
	 * param3 线另一个端点x轴坐标
	 * param4 线另一个端点y轴坐标
	 * param5 矩形左上角点x坐标
	 * param6 矩形左上角点y坐标
	 * param7 矩形右下角点x坐标
	 * param8 矩形右下角点y坐标
	 */
	public static boolean isLineIntersectRectangle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		// 已知直线两点坐标求直线方程: ax+by+c=0;
		float a = y1 - y2;
		float b = x2 - x1;
		float c = x1 * y2 - x2 * y1;
		// The signs of ax+by+c at each diagonal corner pair show whether the infinite line
		// separates the rectangle's corners; if no pair straddles, all four corners are on one
		// side. For example, segment (0,0)-(10,0) with rectangle (2,-1)-(4,1) gives a=0, b=10,
		// c=0; corners at y=-1 and y=1 give -10 and 10, so the second pair straddles. The extent
		// checks below then pass, and the result is true.
		if ((((a * x3 + b * y3 + c >= 0) && (a * x4 + b * y4 + c <= 0)) 
				|| ((a * x3 + b * y3 + c <= 0) && (a * x4 + b * y4 + c >= 0)) 
				|| ((a * x3 + b * y4 + c >= 0) && (a * x4 + b * y3 + c <= 0)) 
				|| ((a * x3 + b * y4 + c <= 0) && (a * x4 + b * y3 + c >= 0))))
		{

			// 交换点的位置，保证x3<=x4,y3>=y4
			if (x3 > x4)
			{
				float temp = x3;
				x3 = x4;
				x4 = temp;
			}
			// After this swap y3 holds the larger y, so the y checks below treat y3 as the upper
			// bound and y4 as the lower one.
			if (y3 < y4)
			{
				float temp = y3;
				y3 = y4;
				y4 = temp;
			}

			if (x1 < x3 && x2 < x3)
			{// 当线段两端点都在矩形同一侧之外时，线段肯定在矩形外
				return false;
			} else if (x1 > x4 && x2 > x4)
			{
				return false;
			} else if (y1 > y3 && y2 > y3)
			{
				return false;
			} else if (y1 < y4 && y2 < y4)
			{
				return false;
			} else
			{
				return true;
			}
		} else
		{
			return false;
		}
	}

	/*
	 * 判断x0,y0是否在x1,y1，x2,y2的正反面（可以对2个方向轴进行判断）
	 * return true:两点在某一轴上分处x0或y0的两侧
	 *        false:两点在两轴上都处于同一侧
	 */
	public static boolean positiveReversion(float x1, float y1, float x2, float y2, float x0, float y0)
	{
		// Strict > counts a value equal to the reference as lying on its lower side. For example,
		// 1 and 3 around 2 give true, while 2 and 1 around 2 give false.
		return (x1 > x0) != (x2 > x0) || (y1 > y0) != (y2 > y0);
	}

	/*
	 * 判断x0是否在x1，x2的正反面
	 * return true:x1与x2分处x0的两侧
	 *        false:x1与x2处于x0的同一侧
	 */
	public static boolean positiveReversion(float x1, float x2, float x0)
	{
		return (x1 > x0) != (x2 > x0);
	}
}
