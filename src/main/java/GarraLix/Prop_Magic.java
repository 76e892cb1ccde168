/*
 * Colour-wide prop. Selecting or linking it rebuilds the clear list from the board by type and
 * ends player control. When it is eaten, it returns every item of the list's first type.
 */
package GarraLix;

import java.util.ArrayList;
import java.util.HashSet;

public class Prop_Magic extends Prop {
	public Prop_Magic() {
	}
	@Override
	public void onPlayerTrySelect(Item item,
			GarraLix.EngineState_PlayerControl e) {
		// This only acts when another item is already picked; the clear list becomes every item of
		// that item's type plus this one.
		if(e.pickedItem!=null){
			ChessBoard chessBoard=e.garraLix.chessBoard;
			e.garraLix.STATE_CLEAR.list=chessBoard.getByType(e.pickedItem.type);
			e.garraLix.STATE_CLEAR.list.add(item);
			e.ended=true;
		}
	}

	@Override
	public void onPlayerTryLinkTo(Item item,
			GarraLix.EngineState_PlayerControl e, Item target) {
		// Two magic items linked together append every board item to the current list instead of
		// replacing it.
		if(target.prop!=null&&(target.prop instanceof Prop_Magic)){
			ChessBoard chessBoard=e.garraLix.chessBoard;
			e.garraLix.STATE_CLEAR.list.addAll(
					chessBoard.getItemList()
					);
			e.ended=true;
		}else{
			ChessBoard chessBoard=e.garraLix.chessBoard;
			e.garraLix.STATE_CLEAR.list=chessBoard.getByType(target.type);
			e.garraLix.STATE_CLEAR.list.add(item);
			e.ended=true;
		}

	}
	@Override
	public HashSet<Item> onEat(Item item, GarraLix.EngineState_Clear e) {
		HashSet<Item> ret=new HashSet<Item>();
		// The type is taken from the first listed item, so e.list must not be empty here.
		Item.Type type=e.list.get(0).type;
		ChessBoard chessBoard=e.garraLix.chessBoard;
		ArrayList<Item> _ret = chessBoard.getByType(type);
		ret.addAll(_ret);
		return ret;
	}
}
