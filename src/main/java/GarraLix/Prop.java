/*
 * Base prop whose hooks all do nothing by default: onTryEat allows eating and onEat adds no extra
 * items.
 */
package GarraLix;

import java.util.HashSet;

public class Prop {


	public void onSelected(Item item,GarraLix.EngineState_PlayerControl e) {

	}

	public void onReleasSelected(Item item,GarraLix.EngineState_PlayerControl e) {

	}

	public boolean onTryEat(Item item,GarraLix.EngineState_Clear e) {
		return true;
	}

	/**
	 * Item.onEat returns this unchanged, so null here means no extra items.
	 */
	public HashSet<Item> onEat(Item item,GarraLix.EngineState_Clear e) {
		return null;
	}


	public void onPlayerTrySelect(Item item,GarraLix.EngineState_PlayerControl e) {

	}

	public void onPlayerTryLinkTo(Item item,GarraLix.EngineState_PlayerControl e,Item target) {

	}


}
