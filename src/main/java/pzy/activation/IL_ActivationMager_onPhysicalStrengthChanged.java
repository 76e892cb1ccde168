/*
 * Told the new stamina value after each change, outside the manager's lock.
 */
package pzy.activation;

public interface IL_ActivationMager_onPhysicalStrengthChanged
{
	void onPhysicalStrengthChanged(int newValue);
}
