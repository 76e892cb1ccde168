/*
 * Draws an Item entity as layered sprites built on the first onUpdate: a colour tile chosen by
 * item type and prop, an optional prop icon, and a selection overlay. Each later update syncs
 * overlay visibility with the item and reacts to changes in its selection flags. Selecting starts
 * a repeating scale pulse and releasing stops it. The pulse bounds are fields shared by onSelected
 * and onRelease, and onUpdate only calls onRelease after an earlier onSelected.
 */
package GarraLix;

import ObvoTo.EntityRanderer;
import ObvoTo.PDebug;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Rander_Item extends EntityRanderer {
	boolean first = true;
	Sprite sprite;
	Prop prop;
	Sprite propRander;
	Sprite selected;
	boolean lastSelected;
	boolean lastCanNotSelected;
	float smallScale;
	float largeScale;
	@Override
	public EntityRanderer copy() {
		return null;
	}
	@Override
	public void onUpdate(float dt) {
		if(!(entity instanceof Item)){
			PDebug.out("【渲染器错误】"+entity.getClass().getName()+"不能使用渲染器:"+getClass().getName());
		}
		Item item = (Item)entity;
		// Sprites are created once, so later frames only update visibility.
		if(first){
			first = false;
			
			String imgFileMainName ="";
			switch(item.type){
			case Blue:
				imgFileMainName = "blue";
				break;
			case Green:
				imgFileMainName = "green";
				break;
			case Purple:
				imgFileMainName = "purple";
				break;
			case Red:
				imgFileMainName = "red";
				break;
			case Yellow:
				imgFileMainName = "yellow";
				break;
			}
			String propName = "";
			if(item.prop != null){
				if(item.prop instanceof Prop_Heng){
					propName = "_heng";
				} else if(item.prop instanceof Prop_Shu){
					propName = "_shu";
				} else if(item.prop instanceof Prop_Shi){
					propName = "_shi";
				}
			}
			// For example, a Red item with Prop_Heng loads rainy_day_core/red_heng.png, while one
			// with no prop or another prop kind loads red.png.
			String fileName = imgFileMainName+propName+".png";
			String path="rainy_day_core/"+fileName;

			// A Prop_Magic item gets no colour tile, only the magic icon, so sprite stays null for
			// it.
			if(item.prop==null || !(item.prop instanceof Prop_Magic)){
				sprite = Sprite.make(Texture2D.makePNG(path));
				sprite.setScale(0.68f, 0.68f);
				super.addChild(sprite);
			}
			
			if(item.prop!=null){
				String propFileName = "";
				if(item.prop instanceof Prop_Ice){
					propFileName = "ice.png";
				} else if(item.prop instanceof Prop_Time){
					propFileName = "time.png";
				} else if(item.prop instanceof Prop_Magic){
					propFileName = "magic.png";
				}
				// The prop seen at creation is kept so that a later change of item.prop can hide
				// its icon.
				prop = item.prop;
				if(!propFileName.equals("")){
					propRander = Sprite.make(Texture2D.makePNG("rainy_day_core/"+propFileName));
					propRander.setScale(0.68f, 0.68f);
					super.addChild(propRander);
				}
			}
			
			selected = Sprite.make(Texture2D.makePNG("rainy_day_core/selected.png"));
			super.addChild(selected);
		}
		if(propRander!=null){
			// This is an identity check, so the icon hides once item.prop is replaced or cleared.
			propRander.setVisible(item.prop==prop);
		}
		selected.setVisible(item.isSelected);
		// lastSelected starts false, so the handlers run only when the flag changes, not every
		// frame.
		if(lastSelected!=item.isSelected){
			lastSelected = item.isSelected;
			if(item.isSelected){
				onSelected();
			} else {
				onRelease();
			}
		}
		// canNotSelected uses the same change detection; onCanNotSelected has an empty body here.
		if(lastCanNotSelected !=item.canNotSelected){
			lastCanNotSelected=item.canNotSelected;
			onCanNotSelected(item.canNotSelected);
		}
	}

	public void onSelected(){
		// The renderer's own scale is read when selection starts, e.g. 0.5 pulses between 0.5 and
		// 0.6 over 1.6 seconds per cycle.
		smallScale=this.getScale();
		largeScale = smallScale*1.2f;
		ScaleTo scaleBy_large = ScaleTo.make(0.8f, smallScale, largeScale);
		ScaleTo scaleBy_small = ScaleTo.make(0.8f, largeScale, smallScale);
		RepeatForever action = RepeatForever.make(Sequence.make(scaleBy_large.copy(),scaleBy_small.copy()));
		this.runAction(action);
	}
	public void onRelease(){
		this.stopAllActions();
		// Restores the scale captured in onSelected, undoing whatever point of the pulse was
		// reached.
		this.setScale(smallScale);
	}
	
	public void onCanNotSelected(boolean value){
		
	}
}
