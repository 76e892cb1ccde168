/*
 * Listener contract that is handed an ArrayList of Item objects through onEat.
 */
package GarraLix;

import java.util.ArrayList;

public interface IL_RaiyDayCore_onEat {
	public void onEat(ArrayList<Item> list);
}
