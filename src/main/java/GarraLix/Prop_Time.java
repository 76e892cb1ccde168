/*
 * Prop whose onEat adds no extra items, returning null as the base class does.
 */
package GarraLix;

import java.util.HashSet;

public class Prop_Time extends Prop {
	public Prop_Time() {
	}
	@Override
	public HashSet<Item> onEat(Item item, GarraLix.EngineState_Clear e) {

		return null;
	}
}
