/*
 * Shows a full-screen gift shop panel with up to nine purchase buttons, a close button and an
 * enlarged back button. Every button calls a method on this node by name. Each gift method plays
 * the click sound when volume is on, then hands PayMM.payByMM a callback and a gift id. Only the
 * callback's onPast grants the reward through ActivationManager and then saves the game, so a
 * failed payment changes nothing. Closing goes through Hide, which tells the owning screen to
 * remove the panel.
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

public class gift_panle extends Node
{
	private Sprite   backSprite;
	private Button   button_get1,button_get2,button_get3,button_get4,button_get5,button_get6,button_get7,button_get8,button_get9;
	private Button   button_close,cray_button;
	private Sprite   gift1_get, gift2_get, gift3_get, gift4_get, gift5_get, gift6_get, gift7_get, gift8_get, gift9_get;
	private Sprite   close_sp,cray_sprite;
	
	/**
	 * Each constructor sets exactly one of these three references and leaves the other two null;
	 * Hide relies on this to call back only the screen that opened the panel.
	 */
	private TGLX_Game gameScreen;
	private TGLX_ChooseLevel chooseLevelScreen;
	private TGLX_Start      startScreen;

	public gift_panle(TGLX_Game scene){
		this.gameScreen = scene;
		initGift_Panle();
	}
	
	public gift_panle(TGLX_ChooseLevel scene){
		this.chooseLevelScreen = scene;
		initGift_Panle();
	}
	
	public gift_panle(TGLX_Start scene){
		this.startScreen = scene;
		initGift_Panle();
	}
	
	/**
	 * Called once from each constructor; creates, places and adds every child, so calling it again
	 * would add a second set of buttons on top of the first.
	 */
	public void initGift_Panle(){
		WYSize wys = Director.getInstance().getWindowSize();
		gift1_get = Sprite.make(Texture2D.makePNG("ui/get_1.png"));;
		gift2_get = Sprite.make(Texture2D.makePNG("ui/get_2.png"));
		gift3_get = Sprite.make(Texture2D.makePNG("ui/get_3.png"));
		gift4_get = Sprite.make(Texture2D.makePNG("ui/get_4.png"));
		gift5_get = Sprite.make(Texture2D.makePNG("ui/get_5.png"));
		gift6_get = Sprite.make(Texture2D.makePNG("ui/get_6.png"));
		gift7_get = Sprite.make(Texture2D.makePNG("ui/get_7.png"));
		gift8_get = Sprite.make(Texture2D.makePNG("ui/get_8.png"));
		gift9_get = Sprite.make(Texture2D.makePNG("ui/get_9.png"));
		backSprite = Sprite.make(Texture2D.makePNG("ui/gift_back.png"));
        close_sp   = Sprite.make(Texture2D.makePNG("ui/close_button.png"));
		// When the first-buy flag is not 1, button_get1 stays null; the positioning and addChild
		// steps below repeat the same check so they never touch it in that case.
		if(ActivationManager.getInstance().getCanFirstBuy() == 1){
			button_get1 = Button.make(gift1_get, null,null, null, this,	"get1_pressed");
		}
	    button_get2 = Button.make(gift2_get, null,null, null, this,	"get2_pressed");
	    button_get3 = Button.make(gift3_get, null,null, null, this,	"get3_pressed");
	    button_get4 = Button.make(gift4_get, null,null, null, this,	"get4_pressed");
	    button_get5 = Button.make(gift5_get, null,null, null, this,	"get5_pressed");
	    button_get6 = Button.make(gift6_get, null,null, null, this,	"get6_pressed");
	    button_get7 = Button.make(gift7_get, null,null, null, this,	"get7_pressed");
	    button_get8 = Button.make(gift8_get, null,null, null, this,	"get8_pressed");
	    button_get9 = Button.make(gift9_get, null,null, null, this,	"get9_pressed");
	    button_close = Button.make(close_sp, null,null, null, this,	"back_pressed");
	    // A second control wired to back_pressed; it is added before the backdrop, so the backdrop
	    // and gift buttons are drawn over it.
	    cray_sprite = Sprite.make(Texture2D.makePNG("ui/back_button.png"));
		cray_button = Button.make(cray_sprite,null, null, null, this,	"back_pressed");
		
		// Centred and scaled tenfold, so it reaches well past the backdrop's edges around the
		// middle of the screen.
		cray_button.setPosition(wys.width/2, wys.height/2);
		cray_button.setScale(10.0f);
		addChild(cray_button);
		
	    backSprite.setPosition(wys.width/2, wys.height/2);
	    // With the first-buy gift, nine buttons sit 80 units apart from +320 to -320 around the
	    // centre; without it, eight buttons sit from +280 to -280, still 80 apart and still
	    // centred.
	    if(ActivationManager.getInstance().getCanFirstBuy() == 1){
			button_get1.setPosition(wys.width/2, wys.height/2+320);
			button_get2.setPosition(wys.width/2, wys.height/2+240);
			button_get3.setPosition(wys.width/2, wys.height/2+160);
			button_get4.setPosition(wys.width/2, wys.height/2+80);
			button_get5.setPosition(wys.width/2, wys.height/2);
			button_get6.setPosition(wys.width/2, wys.height/2-80);
			button_get7.setPosition(wys.width/2, wys.height/2-160);
			button_get8.setPosition(wys.width/2, wys.height/2-240);
			button_get9.setPosition(wys.width/2, wys.height/2-320);
		}else{
			button_get2.setPosition(wys.width/2, wys.height/2+280);
			button_get3.setPosition(wys.width/2, wys.height/2+200);
			button_get4.setPosition(wys.width/2, wys.height/2+120);
			button_get5.setPosition(wys.width/2, wys.height/2+40);
			button_get6.setPosition(wys.width/2, wys.height/2-40);
			button_get7.setPosition(wys.width/2, wys.height/2-120);
			button_get8.setPosition(wys.width/2, wys.height/2-200);
			button_get9.setPosition(wys.width/2, wys.height/2-280);
		}
	    addChild(backSprite);
	    if(ActivationManager.getInstance().getCanFirstBuy() == 1){
	       addChild(button_get1);
		}
	    addChild(button_get2);
	    addChild(button_get3);
	    addChild(button_get4);
	    addChild(button_get5);
	    addChild(button_get6);
	    addChild(button_get7);
	    addChild(button_get8);
	    addChild(button_get9);
	    // Puts the close button at the backdrop's top-right corner, moved 25 units left and 10
	    // units down from that corner; it uses the backdrop's size, so the backdrop must be
	    // created first.
	    button_close.setPosition(wys.width/2+backSprite.getWidth()/2-25, wys.height/2+backSprite.getHeight()/2-10);
	    button_close.setScale(2.0f);
	    addChild(button_close);
	    
	}
	
	/**
	 * Reached from both button_close and cray_button.
	 */
	public void back_pressed(){
		Hide();
	}
	
	/**
	 * Only reachable when button_get1 was created, that is, when the first-buy flag was 1 while
	 * the panel was built.
	 */
	public void get1_pressed(){
		
		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		
	   ICheckPointCallBack call1 = new ICheckPointCallBack() {		
		
		@Override
		public void onPast() {
			 // Clearing the flag before the save stores it, so a panel built later leaves this
			 // gift out; the same callback also adds 10 physical strength.
			 ActivationManager.getInstance().setCanFirstBuy(0);
			 ActivationManager.getInstance().changedPhysicalStrength(10, true);
			 SaveAndLoadManager.getInstance().save();
			 // Hides the first-buy button and moves the other eight to the same eight-slot layout
			 // initGift_Panle uses when the flag is not 1, which closes the gap at the top.
			 button_get1.setVisible(false);
			    WYSize wys = Director.getInstance().getWindowSize();
				button_get2.setPosition(wys.width/2, wys.height/2+280);
				button_get3.setPosition(wys.width/2, wys.height/2+200);
				button_get4.setPosition(wys.width/2, wys.height/2+120);
				button_get5.setPosition(wys.width/2, wys.height/2+40);
				button_get6.setPosition(wys.width/2, wys.height/2-40);
				button_get7.setPosition(wys.width/2, wys.height/2-120);
				button_get8.setPosition(wys.width/2, wys.height/2-200);
				button_get9.setPosition(wys.width/2, wys.height/2-280);
		}
		
	    @Override
		public void onFailed() {
		
		}
	};
	
	// The reward is only applied if the payment reports success through onPast; onFailed is empty,
	// so a failure leaves state unchanged.
	PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_1");

	}
	
	/**
	 * Adds 5 physical strength and 5 to the reset prop count on success, then saves.
	 */
	public void get2_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}  
		
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(5, true);
				// The count is read and written back plus 5; nothing here caps it.
				ActivationManager.getInstance().setPropCount_Reset(ActivationManager.getInstance().getPropCount_Reset()+5);
				SaveAndLoadManager.getInstance().save();
			}
			
		    @Override
			public void onFailed() {
			
			}
		};
		
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_2");
	}
	
	/**
	 * Adds 10 physical strength and 5 to the add-time prop count on success.
	 */
	public void get3_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(10, true);
				ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+5);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
		};
		
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_3");
	}
	
	/**
	 * Adds 15 physical strength and 15 to the reset prop count on success.
	 */
	public void get4_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(15, true);
				ActivationManager.getInstance().setPropCount_Reset(ActivationManager.getInstance().getPropCount_Reset()+15);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
        };
		
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_4");
	}
	
	/**
	 * Adds 25 physical strength and 25 to the reset prop count on success.
	 */
	public void get5_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(25, true);
				ActivationManager.getInstance().setPropCount_Reset(ActivationManager.getInstance().getPropCount_Reset()+25);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
        };
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_5");
	}
	
	/**
	 * From gift 6 through 9, each reward adds the same amount to physical strength and to the
	 * add-time prop count: 35, 50, 70 and 100.
	 */
	public void get6_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(35, true);
				ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+35);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
        };
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_6");
	}
	
	/**
	 * Adds 50 to both physical strength and the add-time prop count on success.
	 */
	public void get7_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(50, true);
				ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+50);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
        };
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_7");
	}
	
	/**
	 * Adds 70 to both physical strength and the add-time prop count on success.
	 */
	public void get8_pressed(){

		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(70, true);
				ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+70);
				SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
        };
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_8");
	}
	
	/**
	 * Adds 100 to both physical strength and the add-time prop count on success, the largest
	 * amounts on this panel.
	 */
	public void get9_pressed(){

		
		if(UserData.getInstance().isVolOn){
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		ICheckPointCallBack call1 = new ICheckPointCallBack() {		
			
			@Override
			public void onPast() {
				ActivationManager.getInstance().changedPhysicalStrength(100, true);
				ActivationManager.getInstance().setPorpCount_AddTime(ActivationManager.getInstance().getPorpCount_AddTime()+100);
			    SaveAndLoadManager.getInstance().save();
			}
		    @Override
			public void onFailed() {
			
			}
		};
		PayMM.payByMM(MainActivity._mainInstance, call1,"pay_gift_9");
	}
	
	
	/**
	 * Checks all three screen references, and only the one set by the constructor is non-null, so
	 * exactly one screen's hide_gift runs.
	 */
	private void Hide(){
		System.out.println("++++++++++++++++++++++++++++pressed++++++++++++++++");
		if(startScreen!=null){
			startScreen.hide_gift();
		}
		if(chooseLevelScreen!=null){
			chooseLevelScreen.hide_gift();
		}
		if(gameScreen!=null){
			gameScreen.hide_gift();
		}
      
   	}

}
