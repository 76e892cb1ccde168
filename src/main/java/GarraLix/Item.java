/*
 * A board piece with a colour Type and an optional Prop. makeRandom builds new pieces and lets the
 * shared PropRule attach a prop. The player and clear hooks run the prop's hook first and then
 * apply the default rules.
 */
package GarraLix;

import ObvoTo.Entity;

import java.util.HashSet;

import plib.PJavaToolCase.PPoint2D;
import plib.PJavaToolCase.PRandom;

public class Item extends Entity{
	public static PropRule propRule;

	public static enum Type{
		Blue,Green,Purple,Red,Yellow,None
	}
	public static void setPropRule(PropRule propRule) {
		Item.propRule = propRule;
	}
	/**
	 * There are six types and the upper bound passed is 4, so None, the last type at index 5, is
	 * never drawn here.
	 */
	public static Item makeRandom() {
		int radom = PRandom.nextInt(0,Type.values().length-2);
		Type randomType = Type.values()[radom];
		Item ret=new Item(randomType);
		if(propRule!=null){
			ret.prop=propRule.randomProp();
		}
		// Magic items get Type.None, so by the same-type rule they can only be linked to other
		// None items.
		if(ret.prop instanceof Prop_Magic)
			ret.type=Type.None;
		return ret;
	}


	public Type type;
	public Prop prop;
	public boolean isMoving;

	public boolean done;

	public boolean canNotSelected;
	public Item(Type type) {
		setRanderer(new Rander_Item());
		this.type=type;
	}
	public boolean isSelected;
	
	/**
	 * The prop hook runs before the default logic and may already set state on e, as Prop_Magic
	 * does.
	 */
	public void onPlayerTrySelect(GarraLix.EngineState_PlayerControl e) {
		if(!canNotSelected){
			if(prop!=null){
				prop.onPlayerTrySelect(this, e);
			}

			// The first pick needs no check. Each later pick must be the same type and lie at most
			// one cell away on each axis, so diagonals count as neighbours.
			if(e.pickedItem==null){
				e.selectItem(this);
			}else{
				if(e.pickedItem.type==type){
					PPoint2D last=e.garraLix.chessBoard.pix2Cell(
							(int)e.pickedItem.location.x,
							(int)e.pickedItem.location.y);
					PPoint2D now=e.garraLix.chessBoard.pix2Cell(
							(int)location.x,
							(int)location.y);
					// only a neighbouring cell can be linked
					if(now.x>=last.x-1&&now.x<=last.x+1&&
							now.y>=last.y-1&&now.y<=last.y+1){
						e.selectItem(this);
					}
				}
			}
		}

	}
	public void onPlayerTryLinkTo(GarraLix.EngineState_PlayerControl e,Item target){
		if(prop!=null){
			prop.onPlayerTryLinkTo(this, e,target);
		}
	}

	public void onSelected(GarraLix.EngineState_PlayerControl e) {
		isSelected=true;
		if(prop!=null)
			prop.onSelected(this,e);
	}

	public void onReleasSelected(GarraLix.EngineState_PlayerControl e) {
		isSelected=false;
		if(prop!=null)
			prop.onReleasSelected(this,e);
	}



	/**
	 * Without a prop an item can always be eaten; a prop may refuse.
	 */
	public boolean onTryEat(GarraLix.EngineState_Clear e) {
		if(prop!=null){
			return prop.onTryEat(this,e);
		}
		return true;
	}

	/**
	 * The prop event is published before the prop computes its extra items. Null means there is no
	 * prop and no extra items.
	 */
	public HashSet<Item> onEat(GarraLix.EngineState_Clear e) {
		if(prop!=null){
			e.garraLix.publishEvent_Prop(prop,this);
			return prop.onEat(this,e);
		}
		return null;
	}
}
