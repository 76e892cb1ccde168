package plib.PJavaToolCase;

public class PThread
{
	/**
	 * Thread.sleep that swallows the interruption.
	 */
	public static void sleep(long ms)
	{
		try
		{
			// An interruption ends the sleep early, and the caller cannot tell it happened.
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
