/*
 * Told the remaining restoration milliseconds on each tick that restores nothing.
 */
package pzy.activation;

public interface IL_ActivationManager_onRestorationRemainTimeChanged
{
	void onRestorationRemainTimeChanged(long remainTimeMS);
}
