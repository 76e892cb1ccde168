/*
 * Holds one of four direction codes, 0 to 3, in a public int and converts it to and from a
 * one-byte array.
 */
package plib.PJavaToolCase;

public class PDirection
{
	public int value;
	public static final int LEFT = 0;
	public static final int UP = 1;
	public static final int RIGHT = 2;
	public static final int DOWN = 3;

	public PDirection(int DIRECTION)
	{
		this.value = DIRECTION;
	}

	public PDirection()
	{
		this.value = LEFT;
	}
	
	/**
	 * Reads only b[0]. A code outside 0-3 leaves the current value unchanged and returns false,
	 * and an empty array throws.
	 */
	public boolean fromBytes(byte[] b)
	{
		boolean ret = false;
		final int value = b[0];
		
		if(value == PDirection.LEFT || value == PDirection.UP || value == PDirection.RIGHT || value == PDirection.DOWN)
		{
			ret = true;
			this.value = value;
		}
		
		return ret;
	}
	
	public byte[] toBytes()
	{
		final byte[] ret = {(byte)value};
		return ret;
	}
	
}
