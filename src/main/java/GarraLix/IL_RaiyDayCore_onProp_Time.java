/*
 * Listener contract that receives only the source Item in its onEaten callback.
 */
package GarraLix;

public interface IL_RaiyDayCore_onProp_Time {
	public void onEaten(Item source);
}
