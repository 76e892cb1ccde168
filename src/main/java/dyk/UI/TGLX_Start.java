/*
 * Builds the game's start screen scene: background, animated title and buttons, sound toggles, two
 * gift panels, a row of five strength hearts with a number, and a countdown label. The constructor
 * wires all of it and registers two listeners on the ActivationManager singleton, which rebuild
 * the heart row and update the countdown whenever strength or restoration time changes. A
 * per-frame onUpdate pulses the alpha of the play and gift buttons, while a PTimeEngine clears the
 * title click count after a pause. onPlay clears the manager's listeners before replacing this
 * scene with the level chooser, and the back button closes open overlays before finishing the
 * activity.
 */
package dyk.UI;

import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import main.RefList;

import plib.PJavaToolCase.IL_TimeEngine;
import plib.PJavaToolCase.PTimeEngine;
import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable2;

import pzy.activation.ActivationManager;
import pzy.activation.IL_ActivationMager_onPhysicalStrengthChanged;
import pzy.activation.IL_ActivationManager_onRestorationRemainTimeChanged;

public class TGLX_Start extends Scene implements IL_TimeEngine {
	/** 彩蛋 */
	CaoDan caodan;

	/** 时间引擎 */
	PTimeEngine timeEngine;

	static PlayerScore_Library pl;

	/**
	 * Five heart sprites for the strength row; setPhysicalStrengthUI discards and recreates all of
	 * them on every call, so these references always point to the set currently on screen.
	 */
	Sprite heart1;

	Sprite heart2;

	Sprite heart3;

	Sprite heart4;

	Sprite heart5;

	/** 体力数值标签 */
	Label strengthLabel;

	int y = 25;

	/**
	 * Bitmap digit font cut from score_number.png; it is the font of the countdown label below.
	 */
	PFont2 number_font = new PFont2(Texture2D.makePNG("ui/score_number.png"), "0234567891", 14, 18);

	static boolean first = true;

	/**
	 * Countdown label, added once through addRemainingTime; its text and position are filled only
	 * by setRemainingTimeUI, and the strength listener hides it whenever strength is at maximum.
	 */
	PFontLable2 remainingTime = new PFontLable2(number_font, "");

	/** 按钮动画阶段 */
	int stage = 0;

	/** 按钮透明度 */
	int alpha = 255;

	/** 标题点击次数 */
	int titleClickCount = 0;

	/** 窗口尺寸 */
	WYSize s = Director.getInstance().getWindowSize();

	/** 开始按钮 */
	Button bt_play;

	Sprite sprite_gift1;

	Sprite sprite_gift2;

	Sprite sprite_gift3;

	Button button_gift1;

	Sprite sprite_haohua_gift;

	Button button_haohuagift;

	/** 更多按钮 */
	Button bt_more;

	Button bt_music;

	Button bt_music_close;

	/** 音量按钮 */
	Button bt_vol;

	Button bt_vol_close;

	/**
	 * Both gift panels are created hidden and disabled with this scene passed in; the press
	 * handlers show them, and hide_gift and hide_haohuagift reverse that.
	 */
	private gift_panle gPanle;

	private  haohuagift_panel gHaohuaPanel;

	About about;

	/**
	 * The strength row is drawn before the listeners are registered, so the hearts show the
	 * current value even if no change event arrives; the panels and About are added after every
	 * other child, so at equal z order they draw on top.
	 */
	public TGLX_Start() {
		new TGLX_Loading();
		if (UserData.getInstance().isBg_MusicOn)
			AudioManager.playBackgroundMusic("music/background/background1.mp3", false, -1);
		Sprite main_bg = Sprite.make(Texture2D.makePNG("ui/start/main_bg.png"));
		Sprite title = Sprite.make(Texture2D.makePNG("ui/start/title.png"));
		Sprite button_play = Sprite.make(Texture2D.makePNG("ui/start/button_play.png"));
		Sprite btn_music = Sprite.make(Texture2D.makePNG("ui/start/btn_music.png"));
		Sprite btn_music_close = Sprite.make(Texture2D.makePNG("ui/start/btn_music_close.png"));
		Sprite btn_vol = Sprite.make(Texture2D.makePNG("ui/start/btn_vol.png"));// 音量
		Sprite btn_vol_close = Sprite.make(Texture2D.makePNG("ui/start/btn_vol_close.png"));// 音量
		Sprite more = Sprite.make(Texture2D.makePNG("ui/start/more.png"));

		// The title is a button so that taps on it can count toward opening the CaoDan panel; see
		// onTitleClicked.
		Button bt_title = Button.make(title, null, null, null, this, "onTitleClicked");
		bt_title.setVisible(false);
		bt_title.setClickScale(1.2f);

		main_bg.setPosition(s.width / 2, s.height / 2);
		this.addChild(main_bg);

		// 显示退出游戏的按钮
		Sprite exit = Sprite.make(Texture2D.makePNG("ui/start/exit.png"));
		Button bt_exit = Button.make(exit, null, null, null, this, "onExitClicked");
		bt_exit.setPosition(55, 50);
		this.addChild(bt_exit);

		bt_title.setPosition(s.width / 2, s.height / 2 + DP(100));
		this.addChild(bt_title);
		// Slides the title over 0.5 s from 100 dp above centre to 190 dp below the top edge; the
		// position set two lines up matches the animation's start point.
		bt_title.runAction(MoveTo.make(0.5f, s.width / 2, s.height / 2 + DP(100), s.width / 2, s.height - DP(190)));

		bt_play = Button.make(button_play, null, null, null, this, "onPlay");
		this.addChild(bt_play);
		bt_play.runAction(MoveTo.make(0.5f, s.width / 2 + 10, s.height / -DP(100), s.width / 2 + 10, s.height
				/ 2
				- DP(50)));

		sprite_gift1 = Sprite.make(Texture2D.makePNG("ui/gift1.png"));
		sprite_gift2 = Sprite.make(Texture2D.makePNG("ui/gift2.png"));
		sprite_gift3 = Sprite.make(Texture2D.makePNG("ui/gift3.png"));

		button_gift1 = Button.make(sprite_gift1, null, null, null, this, "gift1_pressed");
		button_gift1.setPosition(55, 260);
		button_gift1.setScale(1.5f);
		this.addChild(button_gift1);

		sprite_haohua_gift = Sprite.make(Texture2D.makePNG("ui/gift_haohua.png"));
		button_haohuagift = Button.make(sprite_haohua_gift, null, null, null, this, "haohuagift_pressed");
		button_haohuagift.setPosition(55, 400);
		button_haohuagift.setScale(1.5f);
		this.addChild(button_haohuagift);


		bt_more = Button.make(more, null, null, null, this, "more_game");
		bt_more.runAction(MoveTo.make(0.5f, s.width / 2, s.height / 2 - DP(250), s.width / 2, 60));

		// Both music buttons are added and animated together, but only the one matching the saved
		// isBg_MusicOn flag is visible; onMusicOn and onMusicOff swap them.
		bt_music = Button.make(btn_music, null, null, null, this, "onMusicOff");// 游戏音乐按钮
		bt_music_close = Button.make(btn_music_close, null, null, null, this, "onMusicOn");
		if (UserData.getInstance().isBg_MusicOn) {
			bt_music.setVisible(true);
			bt_music_close.setVisible(false);
		} else {
			bt_music.setVisible(false);
			bt_music_close.setVisible(true);
		}

		this.addChild(bt_music);
		this.addChild(bt_music_close);
		bt_music.runAction(MoveTo.make(0.5f, s.width / 2, s.height / 2 - DP(250), s.width / 2,
				s.height / 2 - DP(200)));
		bt_music_close.runAction(MoveTo.make(0.5f, s.width / 2, s.height / 2 - DP(250), s.width / 2, s.height / 2
				- DP(200)));

		bt_vol = Button.make(btn_vol, null, null, null, this, "onVolOff");// 游戏音效控制

		bt_vol_close = Button.make(btn_vol_close, null, null, null, this, "onVolOn");
		if (UserData.getInstance().isVolOn) {
			bt_vol.setVisible(true);
			bt_vol_close.setVisible(false);
		} else {
			bt_vol.setVisible(false);
			bt_vol_close.setVisible(true);
		}
		this.addChild(bt_vol);
		this.addChild(bt_vol_close);
		// The volume buttons sit 80 dp right of the music buttons and rise over 0.5 s from 250 dp
		// to 200 dp below centre.
		bt_vol.runAction(MoveTo.make(0.5f, s.width / 2 + DP(80), s.height / 2 - DP(250), s.width / 2 + DP(80),
				s.height / 2 - DP(200)));
		bt_vol_close.runAction(MoveTo.make(0.5f, s.width / 2 + DP(80), s.height / 2 - DP(250),
				s.width / 2 + DP(80), s.height / 2 - DP(200)));

		setPhysicalStrengthUI(ActivationManager.getInstance().getPhysicalStrength());

		ActivationManager acManager = ActivationManager.getInstance();
		// Clears listeners left on the shared manager by any earlier scene, so its callbacks only
		// reach this instance's UI.
		acManager.removeAllListaner();
		acManager.addListner_onRestorationRemainTimeChanged(new IL_ActivationManager_onRestorationRemainTimeChanged() {
			@Override
			public void onRestorationRemainTimeChanged(long remainTimeMS) {
				setRemainingTimeUI(remainTimeMS);
			}
		});
		// Besides redrawing the hearts, this hides the countdown when strength is full and shows
		// it again as soon as strength drops below maximum.
		acManager.addListner_onPhysicalStrengthChanged(new IL_ActivationMager_onPhysicalStrengthChanged() {
			@Override
			public void onPhysicalStrengthChanged(int newValue) {
				setPhysicalStrengthUI(newValue);

				if (ActivationManager.getInstance().isPhysicalStrengthMax())
					remainingTime.setVisible(false);
				else
					remainingTime.setVisible(true);
			}
		});
		// Runs onUpdate every frame; the one-element Object array fills the float argument slot of
		// the onUpdate(float) signature.
		schedule(new TargetSelector(this, "onUpdate(float)", new Object[] { 0f }));



		this.addRemainingTime();

		// 实例化彩蛋
		caodan = new CaoDan();
		// 添加彩蛋
		this.addChild(caodan);

		// 实例化时间引擎
		timeEngine = new PTimeEngine(500);
		// 添加监听器
		timeEngine.addListner_TimeEngine(this);
		// 开放画面响应
		this.setTouchEnabled(true);

		about = new About();
		this.addChild(about);
		gPanle = new gift_panle(this);
		gPanle.setVisible(false);
		gPanle.setEnabled(false);
		this.addChild(gPanle);

		gHaohuaPanel = new  haohuagift_panel(this);
		gHaohuaPanel.setVisible(false);
		gHaohuaPanel.setEnabled(false);
		this.addChild(gHaohuaPanel);
	}

	/**
	 * Rebuilds the heart row for a strength count: removes the old hearts and number label,
	 * creates five hearts 40 dp apart starting at WYP_PysicalStrengthUI, greys the hearts past
	 * count, then adds a yellow number label at the first heart. For count 2, hearts 3 to 5 are
	 * greyed; a count of 5 or more leaves all five bright, and a negative count falls into default
	 * and greys all five.
	 */
	private void setPhysicalStrengthUI(int count) {

		if (heart1 != null) {
			this.removeChild(heart1, true);
			this.removeChild(heart2, true);
			this.removeChild(heart3, true);
			this.removeChild(heart4, true);
			this.removeChild(heart5, true);
		}
		// 移除旧的体力数值标签，避免重叠
		if (strengthLabel != null) {
			this.removeChild(strengthLabel, true);
		}

		heart1 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart2 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart3 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart4 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart5 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));

		heart1.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart2.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 40), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart3.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 80), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart4.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 120), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart5.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 160), DP(UI_Positions.WYP_PysicalStrengthUI.y));

		if (count < 5) {
			switch (count) {
			case 0:
				heart1.setColor(new WYColor3B(100, 100, 100));
				heart2.setColor(new WYColor3B(100, 100, 100));
				heart3.setColor(new WYColor3B(100, 100, 100));
				heart4.setColor(new WYColor3B(100, 100, 100));
				heart5.setColor(new WYColor3B(100, 100, 100));
				break;
			case 1:
				heart2.setColor(new WYColor3B(100, 100, 100));
				heart3.setColor(new WYColor3B(100, 100, 100));
				heart4.setColor(new WYColor3B(100, 100, 100));
				heart5.setColor(new WYColor3B(100, 100, 100));
				break;
			case 2:
				heart3.setColor(new WYColor3B(100, 100, 100));
				heart4.setColor(new WYColor3B(100, 100, 100));
				heart5.setColor(new WYColor3B(100, 100, 100));
				break;
			case 3:
				heart4.setColor(new WYColor3B(100, 100, 100));
				heart5.setColor(new WYColor3B(100, 100, 100));
				break;
			case 4:
				heart5.setColor(new WYColor3B(100, 100, 100));
				break;
			case 5:
				break;
			default:
				heart1.setColor(new WYColor3B(100, 100, 100));
				heart2.setColor(new WYColor3B(100, 100, 100));
				heart3.setColor(new WYColor3B(100, 100, 100));
				heart4.setColor(new WYColor3B(100, 100, 100));
				heart5.setColor(new WYColor3B(100, 100, 100));
			}

		}

		this.addChild(heart1);
		this.addChild(heart2);
		this.addChild(heart3);
		this.addChild(heart4);
		this.addChild(heart5);

		strengthLabel = Label.make("" + ActivationManager.getInstance().getPhysicalStrength());
		strengthLabel.setColor(new WYColor3B(255, 255, 0));
		strengthLabel.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		this.addChild(strengthLabel);

	}

	private void setRemainingTimeUI(float time) {

		// The cast binds before the division, so time is truncated to whole milliseconds and then
		// integer-divided: 12345.6 ms gives 12345 / 1000 = 12 seconds.
		int remaining = (int) time / 1000;

		// The label is updated only while the manager reports restoration in progress; otherwise
		// it keeps its last text.
		if (ActivationManager.getInstance().isRestroration()) {
			remainingTime.setText(remaining + "");
			// 220 dp right of the first heart, converted through DP once as the hearts are.
			remainingTime.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 220),
					DP(UI_Positions.WYP_PysicalStrengthUI.y));
		}
	}

	private void addRemainingTime() {
		this.addChild(remainingTime);
	}

	/**
	 * Closes the topmost overlay first, CaoDan and then About; only when neither is visible does
	 * it finish the main activity. It returns true in every case, marking the back press as
	 * handled.
	 */
	@Override
	protected boolean onBackButton() {
		/**
		 * 关闭彩蛋
		 */
		if (caodan.isVisible()) {
			caodan.setCaoDanShow(false);
		}
		/**
		 * 关闭 About
		 */
		else if (about.isVisible()) {
			about.show(false);
		}
		/**
		 * 终止并且退出游戏
		 */
		else {
			RefList.mainActivaty.finish();
		}
		return true;
	}


	public void hide_gift(){
		gPanle.setVisible(false);
		gPanle.setEnabled(false);

	}

	public void hide_haohuagift(){
		gHaohuaPanel.setVisible(false);
		gHaohuaPanel.setEnabled(false);

	}


	/**
	 * 显示All About
	 */
	public void onAboutClicked() {
		about.show(true);
	}

	/**
	 * 退出游戏
	 */
	public void onExitClicked() {
		// Shares the back-button path, so the exit button first closes an open CaoDan or About
		// panel instead of quitting.
		this.onBackButton();
	}

	public void more_game() {
	}

	public void onPlay() {
		/* 音效控制 */

		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		// Listeners are cleared before the scene is replaced so that the manager's callbacks stop
		// updating this scene's nodes once it is gone.
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(new TGLX_ChooseLevel());
		this.autoRelease(true);
	}

	public void onMusicOn() {
		UserData.getInstance().isBg_MusicOn = true;
		bt_music.setVisible(true);
		bt_music_close.setVisible(false);
		if (UserData.getInstance().isBg_MusicOn)
			AudioManager.playBackgroundMusic("music/background/background2.mp3", false, -1);
	}

	public void onMusicOff() {
		UserData.getInstance().isBg_MusicOn = false;
		bt_music.setVisible(false);
		bt_music_close.setVisible(true);
		AudioManager.stopBackgroundMusic();
	}

	public void onVolOn() {
		// Only the flag and the button visibility change here; the button-sound code in onPlay and
		// the gift handlers reads isVolOn each time it plays.
		UserData.getInstance().isVolOn = true;
		bt_vol.setVisible(true);
		bt_vol_close.setVisible(false);
	}

	public void onVolOff() {
		UserData.getInstance().isVolOn = false;
		bt_vol.setVisible(false);
		bt_vol_close.setVisible(true);
	}

	/** 按钮动画 */
	public void onUpdate(float delta) {
		// Pulse cycle: alpha drops by 5 per frame from 255 to 50 (41 frames), flips stage, then
		// climbs by 5 per frame back to 255 and flips again; bt_play and button_gift1 share the
		// value.
		if (stage == 0) {
			this.alpha -= 5;
			if (alpha <= 50) {
				stage = 1;
			}
		} else {
			alpha += 5;
			if (alpha >= 255)
				stage = 0;
		}
		bt_play.setAlpha(alpha);
		button_gift1.setAlpha(alpha);
	}

	/**
	 * Converts a density-independent value to pixels for the current screen through
	 * ResolutionIndependent.
	 */
	private float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}

	/** 标题被点击 */
	public void onTitleClicked() {
		// Ten taps open CaoDan and reset the count. Each tap restarts the time engine with a 1000
		// interval, and its onTime callback zeroes the count, so the taps must all come before
		// that callback fires.
		this.titleClickCount++;

		// 进入彩蛋模式
		if (titleClickCount >= 10) {
			caodan.setCaoDanShow(true);
			titleClickCount = 0;
		}
		timeEngine.stop();
		timeEngine.setIntervalTime(1000);
		timeEngine.start();
	}

	public void gift1_pressed() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		gPanle.setVisible(true);
		gPanle.setEnabled(true);

	}


	public void haohuagift_pressed() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		gHaohuaPanel.setVisible(true);
		gHaohuaPanel.setEnabled(true);

	}

	public void gift2_pressed() {

	}

	public void gift3_pressed() {

	}

	/**
	 * Fires after the interval set in onTitleClicked; it clears the click streak and stops the
	 * engine until the next tap restarts it.
	 */
	@Override
	public void onTime(float delta) {
		this.titleClickCount = 0;
		timeEngine.stop();
	}

}
