/*
 * Axis-aligned rectangle with origin x, y and sizes cx, cy, where the right and bottom edges are
 * inclusive: right = x + cx - 1. It offers point and rectangle containment, overlap and segment
 * intersection, offset and center. setRight and setBottom derive a size from the current origin,
 * so x and y must be set first.
 */
package plib.PJavaToolCase;

public class PRect
{
	public float x, y, cx, cy;

	/**
	 * For example, x=2 and right=5 give cx=4, covering 2, 3, 4 and 5.
	 */
	public void setRight(float right)
	{
		cx = right - x + 1;
	}

	public void setBottom(float bottom)
	{
		cy = bottom - y + 1;
	}

	public float getRight()
	{
		return x + cx - 1;
	}

	/**
	 * Inclusive bottom edge, paired with getRight.
	 */
	public float getButton()
	{
		return y + cy - 1;
	}


	public PRect(float x, float y, float cx, float cy)
	{
		set(x, y, cx, cy);
	}

	public PRect()
	{
	}

	public void set(float x, float y, float cx, float cy)
	{
		this.x = x;
		this.y = y;
		this.cx = cx;
		this.cy = cy;
	}

	// return true 包含
	// 			false 不包含
	public boolean containPoint(float pt_x, float pt_y)
	{
		// A zero size makes the upper bound x-1, so such a rectangle contains no point.
		return pt_x >= x && pt_x <= x + cx - 1 && pt_y >= y && pt_y <= y + cy - 1;
	}

	// return true 包含
	// 			false 不包含
	public boolean containPoint(PPoint2D p)
	{
		return containPoint(p.x, p.y);
	}

	// return true 包含
	// 			false 不包含
	public boolean containRect(PRect rect)
	{
		// True only when both the top-left and bottom-right inclusive corners of rect lie inside
		// this one.
		return rect.x >= x && rect.x <= x + cx - 1 && rect.y >= y && rect.y <= y + cy - 1 && rect.x + rect.cx - 1 >= x && rect.x + rect.cx - 1 <= x + cx - 1 && rect.y + rect.cy - 1 >= y && rect.y + rect.cy - 1 <= y + cy - 1;
	}

	public void offset(float dx, float dy)
	{
		x += dx;
		y += dy;
	}

	/**
	 * Adds the other rectangle's origin to this one; the size is unchanged.
	 */
	public void RelativelyTo(PRect rect)
	{
		x += rect.x;
		y += rect.y;
	}

	public PPoint2D getCenterPoint()
	{
		PPoint2D ret = new PPoint2D();
		// Uses half the size, not the inclusive span. For example, x=0 and cx=4 give 2.
		ret.x = x + cx / 2;
		ret.y = y + cy / 2;
		return ret;
	}

	public String toString()
	{
		return "{x=" + x + ", y=" + y + ", cx=" + cx + ", cy=" + cy + "}";
	}

	public boolean Intersect(PRect rect)
	{
		// Rejects only when rect lies entirely beyond an edge, so rectangles that share an
		// inclusive edge count as intersecting.
		if (rect.getButton() < this.y
				|| rect.getRight() < this.x
				|| rect.x > this.getRight()
				|| rect.y > this.getButton())
		{
			return false;
		}
		return true;
	}

	public boolean Intersect(PLine line)
	{
		return PMath.isLineIntersectRectangle(line.startPoint.x, line.startPoint.y, line.endPoint.x, line.endPoint.y, x, y, getRight(), getButton());
	}
}
