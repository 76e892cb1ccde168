/*
 * Listener contract with one no-argument callback, onTutDone, and no other members.
 */
package GarraLix;

public interface IL_RaiyDayCore_onTutDone {
	public void onTutDone();
}
