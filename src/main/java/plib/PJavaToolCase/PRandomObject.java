/*
 * Collects objects and returns a uniformly random one through PRandom.
 */
package plib.PJavaToolCase;

import java.util.ArrayList;

public class PRandomObject
{
	ArrayList<Object> array = new ArrayList<Object>();

	public void add(Object obj)
	{
		array.add(obj);
	}

	public Object nextObject()
	{
		// An empty list makes the bound zero, and Random.nextInt throws. An object added twice is
		// twice as likely.
		int index = PRandom.nextInt(0, array.size() - 1);
		return array.get(index);
	}
}
