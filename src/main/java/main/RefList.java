package main;

import android.app.Activity;

/**
 * Null until PSystem.inital runs; SaveAndLoadManager dereferences it on every save and load.
 */
public class RefList
{
	/** The running activity, set by PSystem.inital. */
	public static Activity mainActivaty;
}
