/*
 * Shows a single-offer gift panel with a backdrop, one centred purchase button, a close button and
 * an enlarged back button. The purchase button sends the gift id to PayMM.payByMM with a callback,
 * and only a successful payment raises physical strength and both prop counters and then saves.
 * Both close controls route to Hide, which calls the hide method of the start or choose-level
 * screen.
 */
package dyk.UI;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;

import dyk.TGLX.UserData;

import main.SaveAndLoadManager;

import pay.activity.PayMM;

import pzy.activation.ActivationManager;
import pzy.activation.ICheckPointCallBack;

public class haohuagift_panel extends Node
{
	private Sprite   backSprite;
	private Button   button_get1;
	private Button   button_close,cray_button;
	private Sprite   gift1_get;
	private Sprite   close_sp,cray_sprite;
	
	/**
	 * One of these is set per constructor and the other two stay null.
	 */
	private TGLX_Game gameScreen;
	private TGLX_ChooseLevel chooseLevelScreen;
	private TGLX_Start      startScreen;

	public haohuagift_panel(TGLX_Game scene){
		this.gameScreen = scene;
		initGift_Panle();
	}
	
	public haohuagift_panel(TGLX_ChooseLevel scene){
		this.chooseLevelScreen = scene;
		initGift_Panle();
	}
	
	public haohuagift_panel(TGLX_Start scene){
		this.startScreen = scene;
		initGift_Panle();
	}
	
	/**
	 * Builds the panel once per instance, so calling it again would add duplicate children.
	 */
	public void initGift_Panle(){
		WYSize wys = Director.getInstance().getWindowSize();
		gift1_get = Sprite.make(Texture2D.makePNG("ui/get_haohua.png"));;
		backSprite = Sprite.make(Texture2D.makePNG("ui/haohua_back.png"));
        close_sp   = Sprite.make(Texture2D.makePNG("ui/close_button.png"));
			button_get1 = Button.make(gift1_get, null,null, null, this,	"get1_pressed");
	    button_close = Button.make(close_sp, null,null, null, this,	"back_pressed");
	    cray_sprite = Sprite.make(Texture2D.makePNG("ui/back_button.png"));
		// Added first and scaled tenfold, so it sits beneath the backdrop and reaches past its
		// edges; pressing it also closes the panel.
		cray_button = Button.make(cray_sprite,null, null, null, this,	"back_pressed");
		
		cray_button.setPosition(wys.width/2, wys.height/2);
		cray_button.setScale(10.0f);
		addChild(cray_button);
		
	    backSprite.setPosition(wys.width/2, wys.height/2);
			button_get1.setPosition(wys.width/2, wys.height/2);
	    addChild(backSprite);
	    addChild(button_get1);
	   
	    // Places the close button 25 units left of and 10 units below the backdrop's top-right
	    // corner, scaled 1.5 rather than the 2.0 used on the nine-gift panel.
	    button_close.setPosition(wys.width/2+backSprite.getWidth()/2-25, wys.height/2+backSprite.getHeight()/2-10);
	    button_close.setScale(1.5f);
	    addChild(button_close);
	    
	}
	
	public void back_pressed(){
		Hide();
	}
	
	/**
	 * On success this adds 10 physical strength and 10 to each of the reset and add-time prop
	 * counters, then saves; onFailed does nothing.
	 */
	public void get1_pressed(){
		
		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		
	   ICheckPointCallBack call1 = new ICheckPointCallBack() {		
		
		@Override
		public void onPast() {
			 ActivationManager.getInstance().changedPhysicalStrength(10, true);
			 ActivationManager.getInstance().setPropCount_Reset(ActivationManager.getInstance().getPropCount_Reset()+10);
			 ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+10);
			 SaveAndLoadManager.getInstance().save();
		}
		
	    @Override
		public void onFailed() {
		
		}
	};
	
	PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_hh");

	}

	
	/**
	 * Checks only the start and choose-level references and calls the matching hide method on
	 * whichever one is set.
	 */
	private void Hide(){
		System.out.println("++++++++++++++++++++++++++++pressed++++++++++++++++");
		if(startScreen!=null){
			startScreen.hide_haohuagift();
		}
		if(chooseLevelScreen!=null){
			chooseLevelScreen.hide_haohua_gift();
		}
      
   	}

}
