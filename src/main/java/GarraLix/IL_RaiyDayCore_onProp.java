/*
 * Listener contract that receives a Prop together with the Item passed as its source.
 */
package GarraLix;

public interface IL_RaiyDayCore_onProp {
	public void onEaten(Prop prop,Item source);
}
