package plib.PJavaToolCase;

/**
 * Width and height pair.
 */
public class PSize
{
	public float cx,cy;
	public PSize(float cx,float cy)
	{
		this.cx = cx;
		this.cy = cy;
	}
}
