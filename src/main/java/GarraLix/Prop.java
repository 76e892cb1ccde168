package GarraLix;

import java.util.HashSet;

/**
 * Default prop: no effect, can be eaten, adds nothing extra when eaten.
 */
public class Prop {


	public void onSelected(Item Item,GarraLix.EngineState_PlayerControl EngineState_PlayerControl) {

	}

	public void onReleasSelected(Item Item,GarraLix.EngineState_PlayerControl EngineState_PlayerControl) {

	}

	/**
	 * Returning false keeps the item on the board this time.
	 */
	public boolean onTryEat(Item Item,GarraLix.EngineState_Clear EngineState_Clear) {
		return true;
	}

	/**
	 * Null means no additional items.
	 */
	public HashSet<Item> onEat(Item Item,GarraLix.EngineState_Clear EngineState_Clear) {
		return null;
	}


	public void onPlayerTrySelect(Item Item,GarraLix.EngineState_PlayerControl e) {

	}

	public void onPlayerTryLinkTo(Item Item,GarraLix.EngineState_PlayerControl e,Item target) {

	}


}
