/*
 * Declares a single no-argument, no-result callback method for callers to invoke.
 */
package plib.PJavaToolCase;

public interface ICallBack
{
	void excute();
}
