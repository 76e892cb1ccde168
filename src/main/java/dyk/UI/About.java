/*
 * A hidden panel node that shows a large title label and a multi-line text label on a
 * semi-transparent button background. show(true) scales the panel in, and show(false) or a tap on
 * the background scales it out. isFading is set when an animation starts and cleared by onFadeDone
 * at the end of each action sequence, so calls to show made mid-animation are ignored. setCaoDan
 * switches visibility and input together and runs from inside the sequence: first when opening,
 * last when closing.
 */
package dyk.UI;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class About extends Node {
	Button caodan;
	boolean isFading;
	/**
	 * Title anchor; the text label sits dalte_Y1 + dalte_Y2 below it, e.g. y 700 - 200 - 150 =
	 * 350.
	 */
	WYPoint caodan_position = WYPoint.make(Director.getInstance().getWindowSize().width/2, 700);
	float dalte_Y1 = 200;
	float dalte_Y2 = 150;
	float dalte_X = 100;
	
	public About() {
		// 创建草蛋
		creatCaoDan();
	}

	private void creatCaoDan() {
		Sprite layer_bg = Sprite.make(Texture2D.makePNG("ui/back.png"));
		caodan = Button.make(layer_bg, null, null, null, this, "onCaoDanClick");
		caodan.setAlpha(200);
		caodan.setPosition(240, 400);
		
		Label title = Label.make("关于");
		title.setFontSize(100);
		title.setPosition(caodan_position);
		
		Label text = Label.make("");
		text.setFontSize(25);
		text.setLineWidth(400);
		text.setPosition(caodan_position.x, caodan_position.y-dalte_Y1-dalte_Y2);
		text.setText("游戏名称：水果连线\n游戏类型：休闲\n游戏简介：水果连线为\n示例软件科技有限公司\n开发的一款休闲类消除游戏，\n玩家在规定时间内辅助使用每\n个关卡给出的随机道具操作即\n可通关；并可购买加时和红心\n来增加游戏时间和游戏次数。\n\n示例软件有限公司\n客服邮箱：support@game.example\n");
		
		caodan.addChild(title);
		caodan.addChild(text);
		
		super.addChild(caodan);
		// Stays hidden until show(true) runs.
		setVisible(false);
	}
	
	public void show(boolean b){
		if (!isFading) {
			FiniteTimeAction action_fadeIn = ScaleTo.make(0.3f, 0.8f, 1.0f);
			FiniteTimeAction action_fadeOut = ScaleTo.make(0.3f, 1.0f, 1.5f);
			isFading = true;
			
			// The callbacks are looked up by their string signatures, so renaming setCaoDan or
			// onFadeDone breaks the sequence.
			caodan.stopAllActions();
			if(b){
				// Opening always starts from 0.8 so the 0.3 s ScaleTo grows it to 1.0; the panel
				// becomes visible before scaling, and the 1 s delay keeps isFading set for about
				// 1.3 s.
				caodan.setScale(0.8f);
				caodan.runAction(Sequence.make(
						CallFunc.make(new TargetSelector(this, "setCaoDan(boolean)", new Object[]{b})),
						action_fadeIn,
						DelayTime.make(1f),
						CallFunc.make(new TargetSelector(this, "onFadeDone(boolean)", new Object[]{b}))
						));
			}else{
				// Closing scales 1.0 to 1.5 first and only then hides and disables the node.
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
		// Registered as the button callback by name in creatCaoDan.
		if(isVisible()){
			show(false);
		}
	}
}
