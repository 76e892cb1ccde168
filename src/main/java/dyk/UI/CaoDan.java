/*
 * A hidden credits panel: a "Created By" heading and two rows, each an image on the left and a
 * name label on the right, all placed on a semi-transparent button background. setCaoDanShow(true)
 * scales it in and setCaoDanShow(false) or a tap scales it out. isFading blocks new calls until
 * onFadeDone runs at the end of the current action sequence. setCaoDan switches visibility and
 * input together, running first when opening and last when closing.
 */
package dyk.UI;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class CaoDan extends Node {
	Button caodan;
	boolean isFading;
	/**
	 * Heading anchor; rows are offset from it by dalte_X horizontally and dalte_Y1 (and dalte_Y1 +
	 * dalte_Y2) vertically.
	 */
	WYPoint caodan_position = WYPoint.make(240, 600);
	float dalte_Y1 = 200;
	float dalte_Y2 = 150;
	float dalte_X = 100;
	
	public CaoDan() {
		// 创建草蛋
		creatCaoDan();
	}

	private void creatCaoDan() {
		Sprite layer_bg = Sprite.make(Texture2D.makePNG("ui/back.png"));
		caodan = Button.make(layer_bg, null, null, null, this, "onCaoDanClick");
		caodan.setAlpha(200);
		caodan.setPosition(240, 400);
		
		Label caodan_labLabel = Label.make("Created By");
		caodan_labLabel.setFontSize(100);
		
		Sprite dyk1 = Sprite.make(Texture2D.makePNG("ui/lin.png"));
		Label dyk_lLabel = Label.make("Lin");
		dyk_lLabel.setFontSize(80);
		
		Sprite pzy = Sprite.make(Texture2D.makePNG("ui/kai.png"));
		Label pzy_lLabel = Label.make("Kai");
		pzy_lLabel.setFontSize(80);
		// Stretches the image to 100 by 100 units whatever its size, e.g. a 200 by 50 texture gets
		// scale 0.5 by 2.
		pzy.setScale(100/pzy.getWidth(), 100/pzy.getHeight());
		
		caodan_labLabel.setPosition(caodan_position);
		// The lower row sits at y 600 - 200 - 150 = 250, images at x 140 and labels at x 340; the
		// upper row at y 400.
		dyk1.setPosition(caodan_position.x-dalte_X,caodan_position.y-dalte_Y1-dalte_Y2);
		dyk_lLabel.setPosition(caodan_position.x+dalte_X, caodan_position.y-dalte_Y1-dalte_Y2);
		pzy.setPosition(caodan_position.x-dalte_X,caodan_position.y-dalte_Y1);
		pzy_lLabel.setPosition(caodan_position.x+dalte_X, caodan_position.y-dalte_Y1);
		
		caodan.addChild(caodan_labLabel);
		caodan.addChild(dyk_lLabel);
		caodan.addChild(pzy_lLabel);
		caodan.addChild(dyk1);
		caodan.addChild(pzy);
		
		super.addChild(caodan);
		// Stays hidden until setCaoDanShow(true) runs.
		setVisible(false);
	}
	
	public void setCaoDanShow(boolean b){
		if (!isFading) {
			FiniteTimeAction action_fadeIn = ScaleTo.make(0.3f, 0.8f, 1.0f);
			FiniteTimeAction action_fadeOut = ScaleTo.make(0.3f, 1.0f, 1.5f);
			isFading = true;
			
			// setCaoDan and onFadeDone are called through string signatures, so their names and
			// parameter types must stay as they are.
			caodan.stopAllActions();
			if(b){
				// Resetting to 0.8 makes each opening scale from 0.8 to 1.0 over 0.3 s, then a 1 s
				// pause keeps isFading set.
				caodan.setScale(0.8f);
				caodan.runAction(Sequence.make(
						CallFunc.make(new TargetSelector(this, "setCaoDan(boolean)", new Object[]{b})),
						action_fadeIn,
						DelayTime.make(1f),
						CallFunc.make(new TargetSelector(this, "onFadeDone(boolean)", new Object[]{b}))
						));
			}else{
				// Scales 1.0 to 1.5 over 0.3 s before hiding, disabling and clearing isFading.
				caodan.runAction(Sequence.make(
						action_fadeOut,
						CallFunc.make(new TargetSelector(this, "setCaoDan(boolean)", new Object[]{b})),
						CallFunc.make(new TargetSelector(this, "onFadeDone(boolean)", new Object[]{b}))
						));
			}
		}
	}
	
	public void setCaoDan(boolean b){
		setVisible(b);
		setEnabled(b);
	}

	public void onFadeDone(boolean b) {
		isFading = false;
	}
	
	public void onCaoDanClick(){
		// Invoked by the button through the name given in creatCaoDan.
		if(isVisible()){
			setCaoDanShow(false);
		}
	}
}
