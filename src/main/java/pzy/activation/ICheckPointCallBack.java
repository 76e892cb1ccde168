/*
 * Answer of a checkpoint or purchase: onPast on success, onFailed otherwise.
 */
package pzy.activation;

public interface ICheckPointCallBack
{
	void onPast();

	void onFailed();
}
