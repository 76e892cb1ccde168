/*
 * Listener contract with one no-argument callback, onNewItemFallDone, and nothing else.
 */
package GarraLix;

public interface IL_RaiyDayCore_onNewItemFallDone {
	public void onNewItemFallDone();
}
