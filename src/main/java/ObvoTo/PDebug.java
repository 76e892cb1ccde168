/*
 * Prints one debug message per call to standard output.
 */
package ObvoTo;

public class PDebug {
	public static void out(String txt){
		System.out.println(txt);
	}
}
