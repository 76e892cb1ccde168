/*
 * Builds the level-selection screen: a tall scrollable map of level buttons joined by dotted
 * lines, a pointer on the latest reached level, a row of stamina hearts with gift buttons, and
 * popups that start a level or sell a locked one. The constructor's order matters: the background
 * goes in first, then the layer, then the lines, buttons and pointer that live on it, and only
 * then is the scroll offset taken from the pointer's level. Stamina widgets are rebuilt whenever
 * the shared ActivationManager singleton reports a change. Every way out of the scene clears that
 * manager's listeners before the next scene replaces this one. A scheduled update pulses the gift
 * button's alpha.
 */
package dyk.UI;

import android.view.KeyEvent;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import dyk.TGLX.Level;
import dyk.TGLX.Level_Library;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.Props;
import dyk.TGLX.UserData;

import java.util.ArrayList;

import main.SaveAndLoadManager;

import pay.activity.PayMM;

import plib.PJavaToolCase.PPoint2D;
import plib.PWiyunToolCase.PFont;
import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable;
import plib.PWiyunToolCase.PFontLable2;

import pzy.activation.ActivationManager;
import pzy.activation.ICheckPointCallBack;
import pzy.activation.IL_ActivationMager_onPhysicalStrengthChanged;
import pzy.activation.IL_ActivationManager_onRestorationRemainTimeChanged;
import pzy.ant.Ant;

/*
 * 选择关卡界面
 */
public class TGLX_ChooseLevel extends Scene implements
		ScrollableLayer.IScrollableLayerCallback {

	/**
	 * 滚动布景
	 */
	private ScrollableLayer layer;
	/**
	 * 背景
	 */
	Sprite chooseLevel_bg;
	/**
	 * 顶部计分表
	 */
	Sprite stage_bottom, stage_top;
	/**
	 * 按钮锁住的精灵
	 */
	Sprite level_lock;
	/**
	 * 按钮正常的精灵
	 */
	Sprite level_normal;

	/**
	 * 小于或等于最晚关卡的都是正常，大于最晚关卡的都是锁住的
	 */
	ArrayList<Button> buttons_lock = new ArrayList<Button>();
	/**
	 * Parallel to buttons_lock: index i in either list is level i, and both lists always have the
	 * same length, which addLevelButton and getLevelLocation rely on.
	 */
	ArrayList<Button> buttons_normal = new ArrayList<Button>();
	/**
	 * 触摸时的偏移, 默认为底端结束位置
	 */
	int y = 25;
	/**
	 * 打开关卡游戏界面
	 */
	Sprite gameStart_Menu;
	/**
	 * 解锁关卡游戏界面
	 */
	Sprite gameUnlock_Menu;

	/**
	 * Read once in the constructor; popups, bars and the shake animation all centre on its width.
	 */
	WYSize windowSize;

	/**
	 * 道具UI
	 */
	int props[] = new int[6];

	/***
	 * 体力相关
	 */
	Sprite heart1, heart2, heart3, heart4, heart5;
	Sprite heart;
	PFontLable2 heartCount;
	/**
	 * Glyph font shared by every remainingTime label that setRemainingTimeUI creates.
	 */
	PFont2 number_font = new PFont2(Texture2D.makePNG("ui/score_number.png"),
			"0234567891", 14, 18);
	/**
	 * Starts empty and is not added to the scene here; setRemainingTimeUI swaps in a new instance,
	 * and the strength listener toggles whichever instance is current.
	 */
	PFontLable2 remainingTime = new PFontLable2(number_font, "");

	/**
	 * Recreated on every setPhysicalStrengthUI call, so onUpdate always fades the current
	 * instance.
	 */
	Button button_gift1;
	Sprite sprite_gift1;

	Sprite sprite_gift2;
	Sprite sprite_gift3;

	Button button_haohua_gift;
	Label strengthLabel;
	Sprite sprite_haohua_gift;

	private gift_panle gPanle;
	private haohuagift_panel gHaohuaPanel;

	/**
	 * stage and alpha drive the ping-pong fade in onUpdate: in stage 0 alpha drops by 5 per call
	 * until it reaches 50, then stage 1 raises it back to 255. From 255 that is 41 calls down (255
	 * - 41*5 = 50).
	 */
	int stage = 0;
	int alpha = 255;

	/**
	 * Entering without the animated pointer slide.
	 */
	public TGLX_ChooseLevel() {
		this(false);
	}

	/**
	 * 标识从哪里进来
	 */
	boolean showAnime = false;

	/**
	 * When showAnime is true, the pointer slides from the previous level to the latest one and
	 * then opens that level's popup by itself.
	 */
	public TGLX_ChooseLevel(boolean showAnime) {
		Ant.getInstance().showOrHideFloatView(true);
		this.showAnime = showAnime;
		windowSize = Director.getInstance().getWindowSize();
		/*
		 * 设置背景（需要在level布景之前加入，层次比layer低）
		 */
		chooseLevel_bg = Sprite
				.make(Texture2D.makePNG("ui/chooselevel/chooseLevel_bg.png"));
		stage_bottom = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/stage_bottom.png"));
		stage_top = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/stage_top.png"));

		chooseLevel_bg.setPosition(windowSize.width / 2, windowSize.height / 2);
		super.addChild(chooseLevel_bg);

		/*
		 * 设置背景结束
		 */
		level_lock = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_lock.png"));
		level_normal = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_normal.png"));

		// setLayer must run before drawLines and produceLevelButton, which add their sprites to
		// this layer.
		setLayer();
		super.addChild(layer);

		/*
		 * 画线
		 */
		drawLines();
		/*
		 * 画线结束
		 */
		/*
		 * 初始化按钮
		 */
		produceLevelButton();
		// Needs the lists filled by produceLevelButton; locked buttons go in at z 1 and normal
		// ones at z 2.
		addLevelButton();
		/*
		 * 初始化结束
		 */

		/*
		 * 表示当前最晚关卡的东东
		 */
		addLatestLevelShow();
		/*
		 * 表示当前最晚关卡的东东
		 */
		int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();
		// The top tile sits at y 3800, so this offset depends on the latest level's button height.
		// For a button at y 1000 the offset is 3800 - 1000 - 400 = 2400. bianhao must be a valid
		// index into buttons_normal, because getLevelLocation returns null otherwise.
		layer.setOffsetY(3800 - getLevelLocation(bianhao).y - 400);

		// The bars sit 56 dp in from the bottom and top edges and are added after the layer, so
		// they draw over the scrolled map.
		stage_bottom.setPosition(windowSize.width / 2, DP(56));
		stage_top.setPosition(windowSize.width / 2, windowSize.height - DP(56));

		super.addChild(stage_bottom);
		super.addChild(stage_top);

		// Required for wyKeyDown to receive the back key.
		setKeyEnabled(true);
		/*
		 * 设置体力
		 */
		setPhysicalStrengthUI(ActivationManager.getInstance()
				.getPhysicalStrength());
		ActivationManager acManager = ActivationManager.getInstance();
		// The manager is a shared singleton, so listeners left by any earlier screen are dropped
		// before this scene registers its two handlers.
		acManager.removeAllListaner();
		acManager
				.addListner_onRestorationRemainTimeChanged(new IL_ActivationManager_onRestorationRemainTimeChanged() {
					public void onRestorationRemainTimeChanged(
							long remainTimeMS) {
						// The long millisecond value widens to the float parameter of
						// setRemainingTimeUI.
						setRemainingTimeUI(remainTimeMS);
					}
				});
		acManager
				.addListner_onPhysicalStrengthChanged(new IL_ActivationMager_onPhysicalStrengthChanged() {
					public void onPhysicalStrengthChanged(int newValue) {

						setPhysicalStrengthUI(newValue);
						// The countdown only means something while stamina is below maximum, so it
						// is hidden at maximum.
						if (ActivationManager.getInstance()
								.isPhysicalStrengthMax()) {
							remainingTime.setVisible(false);

						} else {

							remainingTime.setVisible(true);

						}
					}
				});
		/*
		 * 设置体力结束
		 */
		/*
		 * 初始化礼包界面
		 */

		gPanle = new gift_panle(this);
		// Both panels start hidden and disabled at z 10000, above everything else; the show_ and
		// hide_ methods flip both flags together.
		gPanle.setVisible(false);
		gPanle.setEnabled(false);
		super.addChild(gPanle);
		gPanle.setZOrder(10000);

		gHaohuaPanel = new haohuagift_panel(this);
		gHaohuaPanel.setVisible(false);
		gHaohuaPanel.setEnabled(false);
		super.addChild(gHaohuaPanel);
		gHaohuaPanel.setZOrder(10000);
		/*
		 * 初始化礼包界面结束
		 */
		schedule(new TargetSelector(this, "onUpdate(float)",
				new Object[] { 0.0f }));
	}

	/**
	 * 设置体力显示
	 * 
	 * @param count
	 */
	private void setPhysicalStrengthUI(int count) {
		// 反复清空
		if (heart1 != null) {
			// heart1 is null on the first call, so nothing is removed; on later calls the previous
			// hearts, gift buttons and label are detached before new ones are made.
			removeChild(heart1, true);
			removeChild(heart2, true);
			removeChild(heart3, true);
			removeChild(heart4, true);
			removeChild(heart5, true);
			removeChild(button_gift1, true);
			removeChild(button_haohua_gift, true);
			removeChild(strengthLabel, true);
		}
		heart1 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart2 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart3 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart4 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart5 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));

		// Hearts are spaced 40 units apart in dp before conversion, starting at the shared UI
		// position.
		heart1.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart2.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 40),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart3.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 80),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart4.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 120),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart5.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 160),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));

		sprite_gift1 = Sprite
				.make(Texture2D.makePNG("ui/gift1.png"));
		sprite_gift2 = Sprite
				.make(Texture2D.makePNG("ui/gift2.png"));
		sprite_gift3 = Sprite
				.make(Texture2D.makePNG("ui/gift3.png"));

		        // "gift1_pressed" is looked up by name, so the method must keep that exact name
		        // and stay public.
		        button_gift1 = Button.make(
				sprite_gift1,
				null,
				null,
				null,
				this,
				"gift1_pressed");
		button_gift1.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x),
				560);
		button_gift1.setScale(1.5f);

		super.addChild(button_gift1);

		sprite_haohua_gift = Sprite
				.make(Texture2D.makePNG("ui/gift_haohua.png"));

		button_haohua_gift = Button.make(
				sprite_haohua_gift,
				null,
				null,
				null,
				this,
				"haohuagift_pressed");
		button_haohua_gift.setPosition(
				DP(UI_Positions.WYP_PysicalStrengthUI.x) + 50, 670);
		button_haohua_gift.setScale(1.5f);
		super.addChild(button_haohua_gift);

		// count c keeps the first c hearts in full colour and greys the rest with (100,100,100).
		// For example, count 2 greys heart3 to heart5. Counts of 5 or more skip the switch, so
		// case 5 is never reached and default only catches negative counts, which grey every
		// heart.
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
				break;
			}
		}

		super.addChild(heart1);
		super.addChild(heart2);
		super.addChild(heart3);
		super.addChild(heart4);
		super.addChild(heart5);

		// The text comes from the manager's current value, not from count, and is drawn on top of
		// heart1.
		strengthLabel = Label.make("" + ActivationManager.getInstance()
				.getPhysicalStrength());
		strengthLabel.setColor(new WYColor3B(255, 255, 0));
		strengthLabel.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x),
				DP(UI_Positions.WYP_PysicalStrengthUI.y));
		super.addChild(strengthLabel);
	}

	/**
	 * Called from onStartClient when stamina is zero or less.
	 */
	public void show_gift() {

		gPanle.setVisible(true);
		gPanle.setEnabled(true);
	}

	public void hide_gift() {
		gPanle.setVisible(false);
		gPanle.setEnabled(false);
	}

	/**
	 * Button callback, like haohuagift_pressed; the sound plays only when the user has volume on.
	 */
	public void gift1_pressed() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
		gPanle.setVisible(true);
		gPanle.setEnabled(true);
	}

	public void show_haohua_gift() {

		gHaohuaPanel.setVisible(true);
		gHaohuaPanel.setEnabled(true);
	}

	public void hide_haohua_gift() {
		gHaohuaPanel.setVisible(false);
		gHaohuaPanel.setEnabled(false);
	}

	public void haohuagift_pressed() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
		gHaohuaPanel.setVisible(true);
		gHaohuaPanel.setEnabled(true);
	}

	/**
	 * 设置提示玩家什么时候进行下一场游戏
	 * 
	 * @param time
	 */
	private void setRemainingTimeUI(float time) {
		// The cast binds to time before the integer division, so 12345.6 ms becomes 12345 and then
		// 12 seconds.
		int remaining = (int) time / 1000;

		// Outside restoration the label is left as it was; during restoration each tick replaces
		// it with a fresh label.
		if (ActivationManager.getInstance().isRestroration()) {
			if (remainingTime != null) {
				removeChild(remainingTime, true);
			}
			remainingTime = new PFontLable2(number_font, "" + remaining);
			remainingTime.setPosition(
					DP(UI_Positions.WYP_PysicalStrengthUI.x + 220),
					DP(UI_Positions.WYP_PysicalStrengthUI.y));
			super.addChild(remainingTime);
		}
	}

	/**
	 * 用_layer来添加地图的所有元素 初始化_layer
	 */
	private void setLayer() {
		layer = ScrollableLayer.make();
		// Alpha 0 makes the layer's fill transparent, so the background sprite added earlier shows
		// through.
		layer = ScrollableLayer.make_3(WYColor4B.make(255, 0, 0, 0));
		layer.autoRelease(true);
		// Only the viewport is window-sized; the scrolled content spans the children added later,
		// from y 0 to about 3800.
		layer.setContentSize(windowSize.width, windowSize.height);
		layer.setRelativeAnchorPoint(false);
		layer.setPosition(0, 0);
		layer.setVertical(true);
		layer.setHorizontal(true);
		// The callback methods below are all empty, so scrolling has no side effects here.
		layer.setCallback(this);
	}

	/**
	 * 给_layer添加所有的按钮
	 */
	private void addLevelButton() {

		// Uses the lock list's size for both lists, which is sound because produceLevelButton adds
		// to both in step.
		for (int i = 0; i < buttons_lock.size(); i++) {
			layer.addScrollableChild(buttons_lock.get(i), 1);
			layer.addScrollableChild(buttons_normal.get(i), 2);
		}
	}

	/**
	 * 获得某个关卡的位置
	 * 
	 * @param index
	 * @return
	 */
	WYPoint getLevelLocation(int index) {
		// Returns null for an index outside the list, for example -1 when the latest level is the
		// first one, and callers treat null as "no position".
		if (index >= buttons_normal.size() || index < 0) {
			return null;
		}
		Button button = buttons_normal.get(index);
		WYPoint point = WYPoint.make(button.getPositionX(),
				button.getPositionY());
		return point;
	}

	/**
	 * 添加跟随最晚开放的关卡显示的图标
	 */
	private void addLatestLevelShow() {
		// Used unclamped as an index here, unlike in produceLevelButton.
		int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();

		Button button = buttons_normal.get(bianhao);
		Pointer pointer = new Pointer();
		pointer.setPosition(0, 0);
		pointer.setPosition(button.getPositionX(), button.getPositionY());
		/*
		 * 加上动画
		 */
		{
			WYPoint p1 = getLevelLocation(bianhao - 1);
			WYPoint p2 = getLevelLocation(bianhao);
			// The animation runs only when entering with showAnime and a previous level exists.
			// With bianhao 0, p1 is null and the pointer stays still.
			if (p1 == null || p2 == null || showAnime == false) {

			}
			else {
				// Slides 20 units above the previous button to 20 above the latest in 0.5 s, then
				// calls onButton_Normal_Clicked for the latest index so its start or unlock popup
				// opens.
				FiniteTimeAction moveTo = MoveTo.make(0.5f, p1.x, p1.y + 20,
						p2.x, p2.y + 20);
				FiniteTimeAction action_callFuc = CallFunc
						.make(new TargetSelector(
								this,
								"onButton_Normal_Clicked(int)",
								new Object[] { PlayerScore_Library
										.getInstance().getLatestBianHao() }));
				pointer.runAction(Sequence.make(moveTo, action_callFuc));
			}
		}

		/*
		 * 加上动画结束
		 */
		layer.addScrollableChild(pointer, 200);
	}

	/**
	 * 制作所有的按钮 注意按钮等级代表刚开始的显示等级关系 你可以选择各自是为了区分触摸的范围或者不加等级
	 */
	private void produceLevelButton() {
		/*
		 * 顶端的背景
		 */
		Sprite topTile = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/tile_unfinished.png"));
		// The top tile's y of 3800 is the same value the constructor uses to compute the initial
		// scroll offset.
		topTile.autoRelease();
		topTile.setPosition(windowSize.width / 2, 3800);
		topTile.setContentSize(480, 163);
		topTile.setAutoFit(true);
		layer.addScrollableChild(topTile);

		/*
		 * 底端的背景
		 */
		Sprite bottomTile = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/tile_start.png"));
		bottomTile.autoRelease();
		bottomTile.setPosition(windowSize.width / 2, 0);
		bottomTile.setContentSize(480, 100);
		bottomTile.setAutoFit(true);
		// z -1 keeps the start tile behind the buttons and dotted lines.
		layer.addScrollableChild(bottomTile, -1);
		// Builds a locked/normal button pair for each level at its position from Level_Library. The
		// list order matches the level index.
		for (int i = 0; i < Level_Library.getInstance().getListSize(); i++) {

			// Each selector binds its own i, so a click reports its level's 0-based index.
			Button button_lock = Button.make(level_lock, null, null, null,
					new TargetSelector(this, "onButton_Lock_Clicked(int)",
							new Object[] { i }));
			Button button_normal = Button.make(level_normal, null, null, null,
					new TargetSelector(this, "onButton_Normal_Clicked(int)",
							new Object[] { i }));
			button_lock.setPosition(DP(Level_Library.getInstance()
					.getLevel(i).position.x), DP(Level_Library.getInstance()
					.getLevel(i).position.y));
			button_normal.setPosition(DP(Level_Library.getInstance()
					.getLevel(i).position.x), DP(Level_Library.getInstance()
					.getLevel(i).position.y));

			button_lock.setClickScale(1.2f);
			button_normal.setClickScale(1.2f);
			// Re-read on every pass and clamped to the last level. With 100 levels and a stored
			// latest of 100, it becomes 99 and every button shows as normal.
			int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();
			/*
			 * 保险一下，不超过最后一关
			 */
			if (bianhao >= Level_Library.getInstance().getListSize()) {
				bianhao = Level_Library.getInstance().getListSize() - 1;
			}
			// Exactly one of the pair is visible: levels up to and including the latest are
			// playable, and later ones show the lock.
			if (i <= bianhao) {
				button_lock.setVisible(false);
				button_normal.setVisible(true);
			}
			else {
				button_lock.setVisible(true);
				button_normal.setVisible(false);
			}
			// Labels show the 1-based level number, offset to the same spot inside either button.
			Label label_lock = Label.make("" + (i + 1), 15f);
			Label label_normal = Label.make("" + (i + 1), 15f);
			label_normal.setColor(WYColor3B.make(0, 0, 0));
			label_lock.setPosition(DP(38), DP(25.5f));
			label_normal.setPosition(DP(38), DP(25.5f));

			button_lock.addChild(label_lock);
			button_normal.addChild(label_normal);
			buttons_lock.add(button_lock);
			buttons_normal.add(button_normal);
		}
	}

	/**
	 * 整个画线过程体现关卡间的位置 指连接两个关卡间的线
	 */
	private void drawLines() {
		// n levels give n - 1 segments, each from level i to level i + 1.
		for (int i = 0; i < Level_Library.getInstance().getListSize() - 1; i++) {
			createLine(Level_Library.getInstance().getLevel(i).position,
					Level_Library.getInstance().getLevel(i + 1).position, i);
		}

	}

	/**
	 * 画线 指将两个关卡间的线用五个点连接起来
	 * 
	 * @param start
	 * @param end
	 */
	private void createLine(PPoint2D start, PPoint2D end, int index) {
		// Each segment gets five dots at start + i*step for i from 0 to 4; the end point is left
		// out because the next segment starts there. From (0,0) to (100,50) the dots fall at x 0,
		// 20, 40, 60, 80 and y 0, 10, 20, 30, 40, each shifted 20 down.
		float x = (end.x - start.x) / 5f;
		float y = (end.y - start.y) / 5f;
		for (int i = 0; i < 5; i++) {

			String path;
			// Texture is chosen by segment index: 0–8 line1, 9–28 line2, 29–38 line3, 39–58 line4,
			// 59–106 line5, and an empty path beyond that.
			if (index < 9) {
				path = "ui/chooselevel/line1.png";

			}
			else if (index < 29) {
				path = "ui/chooselevel/line2.png";
			}
			else if (index < 39) {
				path = "ui/chooselevel/line3.png";
			}
			else if (index < 59) {
				path = "ui/chooselevel/line4.png";
			}
			else if (index < 107) {
				path = "ui/chooselevel/line5.png";
			}
			else {
				path = "";
			}

			Sprite pointSprite = Sprite.make(Texture2D.makePNG(path));
			// Only a clipped sub-rectangle of the texture is drawn for each dot.
			pointSprite.setClipRect(
					WYRect.make(1, 64, 11, 15),
					true);
			pointSprite.setPosition(start.x + i * x, start.y + i * y - 20);
			pointSprite.autoRelease();
			layer.addScrollableChild(pointSprite);
		}
	}

	/**
	 * 将dip值转换为对应的px值
	 * 
	 * @param v
	 *            单位dip
	 * @return 返回对应px值
	 */
	private float DP(float v) {
		// All layout values in dp pass through here to become pixels for the current screen.
		return ResolutionIndependent.resolveDp(v);
	}

	/**
	 * 下面是按钮的点击函数
	 */
	public void onButton_Lock_Clicked(int index) {
		// Locked levels only give sound feedback; nothing opens.
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
	}

	/**
	 * index is the 0-based level index. The popup holds close and start buttons, the level number,
	 * the first target score, four prop slots and the star rating.
	 */
	public void openStage(int index) {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
		// Drops in from 500 dp above the top edge to the window centre in 0.5 s.
		MoveTo move = (MoveTo) MoveTo.make(0.5f, windowSize.width / 2,
				windowSize.height + DP(500), windowSize.width / 2,
				windowSize.height / 2).autoRelease();
		gameStart_Menu = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/game_start_bg.png"));
		Sprite close = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_close.png"));
		Sprite start = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_start.png"));
		Button btn_close = Button.make(close, null, null, null, this,
				"onCloseClient");
		Button btn_start = Button.make(start, null, null, null,
				new TargetSelector(this, "onStartClient(int)",
						new Object[] { index }));
		gameStart_Menu.addChild(btn_close);
		gameStart_Menu.addChild(btn_start);
		btn_close.setPosition(gameStart_Menu.getWidth() - DP(70),
				gameStart_Menu.getHeight() - DP(30));
		btn_close.setClickScale(1.2f);
		btn_start.setPosition(gameStart_Menu.getWidth() / 2, DP(88));
		btn_start.setClickScale(1.2f);

		PFont font = new PFont(Texture2D.makePNG("ui/number1.png"),
				"234567890+1", 27, 34);
		// Shown 1-based, matching the button labels.
		PFontLable level_bianhao = new PFontLable(font, "" + (index + 1));
		gameStart_Menu.addChild(level_bianhao);
		level_bianhao.setPosition(gameStart_Menu.getWidth() / 2 + DP(40),
				DP(390));

		// Only the first entry of the level's targetScore array is shown.
		int score_aim = Level_Library.getInstance().getLevel(index).targetScore[0];
		PFontLable score_label = new PFontLable(font, "" + score_aim);
		score_label.setScale(0.6f);
		gameStart_Menu.addChild(score_label);
		score_label.setPosition(gameStart_Menu.getWidth() / 2 + DP(70), DP(270));

		addProps(gameStart_Menu, index);

		addStarLevel(gameStart_Menu, index);
		gameStart_Menu.runAction(getActionShake());

		gameStart_Menu.autoRelease(true);
		gameStart_Menu.runAction(move);
		// Parked far off-screen and moved into view by the running actions.
		gameStart_Menu.setPosition(-10000, -10000);
		super.addChild(gameStart_Menu);
		// Scrolling and clicks on the map are switched off while the popup is up; onCloseClient
		// switches them back on.
		layer.setEnabled(false);
		layer.setGestureEnabled(false);
	}

	/**
	 * Here index is the 1-based stage id (10, 30, 50 or 70) from onButton_Normal_Clicked, and it
	 * is passed unchanged to onUnlock through the unlock button.
	 */
	public void unlockStage(int index) {

		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
		MoveTo move = (MoveTo) MoveTo.make(0.5f, windowSize.width / 2,
				windowSize.height + DP(500), windowSize.width / 2,
				windowSize.height / 2).autoRelease();
		gameUnlock_Menu = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/game_OpenStage.png"));
		Sprite close = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_close.png"));
		Sprite unlock = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_unlock.png"));
		Button btn_close = Button.make(close, null, null, null, this,
				"onCloseUnlockClient");
		Button btn_unlock = Button.make(unlock, null, null, null,
				new TargetSelector(this, "onUnlock(int)",
						new Object[] { index }));
		gameUnlock_Menu.addChild(btn_close);
		gameUnlock_Menu.addChild(btn_unlock);
		btn_close.setPosition(gameUnlock_Menu.getWidth() - DP(70),
				gameUnlock_Menu.getHeight() - DP(30));
		btn_close.setClickScale(1.2f);
		btn_unlock.setPosition(gameUnlock_Menu.getWidth() / 2, DP(88));
		btn_unlock.setClickScale(1.2f);

		gameUnlock_Menu.runAction(getActionShake());

		gameUnlock_Menu.autoRelease(true);
		gameUnlock_Menu.runAction(move);
		gameUnlock_Menu.setPosition(-10000, -10000);
		super.addChild(gameUnlock_Menu);
		Label _content = Label.make("是否解锁第 " + index + " 关");
		gameUnlock_Menu.addChild(_content);
		_content.setPosition(gameUnlock_Menu.getWidth() / 2, DP(300));
		Label _zifei;
		// Stages 10, 30 and 50 get one price label; every other id gets the other.
		if (index == 10 || index == 30 || index == 50) {
			_zifei = Label.make("资费0.01元");
		}
		else {
			_zifei = Label.make("资费0.1元");
		}
		gameUnlock_Menu.addChild(_zifei);
		_zifei.setPosition(gameUnlock_Menu.getWidth() / 2, DP(270));
		layer.setEnabled(false);
		layer.setGestureEnabled(false);
	}

	/**
	 * Converts to a 1-based id; ids 10, 30, 50 and 70 must have their purchase flag set first. For
	 * example, index 9 is id 10: if stage 10 is not open, the unlock popup appears; otherwise
	 * openStage(9) runs. All other ids open directly.
	 */
	public void onButton_Normal_Clicked(int index) {
		int _nStageId = index + 1;
		if (_nStageId == 10 && !ActivationManager.getInstance()
				.getStage_10_Open()) {
			unlockStage(10);

		}
		else if (_nStageId == 30 && !ActivationManager.getInstance()
				.getStage_30_Open()) {
			unlockStage(30);

		}
		else if (_nStageId == 50 && !ActivationManager.getInstance()
				.getStage_50_Open()) {
			unlockStage(50);
		}
		else if (_nStageId == 70
				&& !ActivationManager.getInstance().getStage_70_Open()) {
			unlockStage(70);
		}
		else {
			openStage(index);
		}
	}

	public void onCloseClient() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);
		// Undoes openStage: the popup is removed and the map's touch and gesture input come back.
		gameStart_Menu.setVisible(false);
		gameStart_Menu.autoRelease(true);
		removeChild(gameStart_Menu, true);
		layer.setEnabled(true);
		layer.setGestureEnabled(true);
	}

	public void onCloseUnlockClient() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect(
					"music/buttonsound/buttonsound.ogg",
					false);

		gameUnlock_Menu.setVisible(false);
		gameUnlock_Menu.autoRelease(true);
		removeChild(gameUnlock_Menu, true);
		layer.setEnabled(true);
		layer.setGestureEnabled(true);
	}

	/**
	 * The popup closes first, then payment starts with a per-stage product key. Only onPast sets
	 * the open flag and saves, so a failed payment leaves the stage locked. Ids without a case do
	 * nothing.
	 */
	public void onUnlock(int index) {
		onCloseUnlockClient();
		switch (index) {
		case 10: {
			ICheckPointCallBack callBack = new ICheckPointCallBack() {
				public void onPast() {
					ActivationManager.getInstance().setStage_10_open(true);
					SaveAndLoadManager.getInstance().save();
				}

				public void onFailed() {

				}
			};
			PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_unlock_10");
			break;
		}
		case 30: {
			ICheckPointCallBack callBack = new ICheckPointCallBack() {
				public void onPast() {
					ActivationManager.getInstance().setStage_30_open(true);
					SaveAndLoadManager.getInstance().save();
				}

				public void onFailed() {

				}
			};
			PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_unlock_30");
			break;
		}
		case 50: {
			ICheckPointCallBack callBack = new ICheckPointCallBack() {
				public void onPast() {
					ActivationManager.getInstance().setStage_50_open(true);
					SaveAndLoadManager.getInstance().save();
				}

				public void onFailed() {

				}
			};
			PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_unlock_50");
			break;
		}
		case 70: {
			ICheckPointCallBack callBack = new ICheckPointCallBack() {
				public void onPast() {
					ActivationManager.getInstance().setStage_70_open(true);
					SaveAndLoadManager.getInstance().save();
				}

				public void onFailed() {

				}
			};
			PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_unlock_70");
			break;
		}
		case 90: {
			ICheckPointCallBack callBack = new ICheckPointCallBack() {
				public void onPast() {
					ActivationManager.getInstance().setStage_90_open(true);
					SaveAndLoadManager.getInstance().save();
				}

				public void onFailed() {

				}
			};
			PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_unlock_90");
			break;
		}
		default: {

		}
		}
	}

	/**
	 * Zero or less stamina opens the gift panel. A level never starred goes through manager
	 * checkpoints first: from index 2 up it needs checkPoint_Activate and then
	 * checkPoint_EnterLevel, while indexes 0 and 1 need only checkPoint_EnterLevel.
	 * Already-starred levels start at once. On failure nothing happens and this scene stays.
	 */
	public void onStartClient(final int index) {
		System.out.println("+++++++++++++++++++++++++start it  " + ActivationManager.getInstance()
				.getPhysicalStrength());
		if (ActivationManager.getInstance().getPhysicalStrength() <= 0) {

			show_gift();
		}
		else {
			if (PlayerScore_Library.getInstance().getPlayerScore(index).star == 0) {
				if (index >= 2) {
					ActivationManager.getInstance().checkPoint_Activate(
							new ICheckPointCallBack() {
								public void onPast() {
									ActivationManager.getInstance()
											.checkPoint_EnterLevel(
													new ICheckPointCallBack() {
														public void onPast() {
															// Listeners are cleared before switching scenes so
															// this scene's stamina callbacks no longer fire once
															// the game scene is up.
															ActivationManager
																	.getInstance()
																	.removeAllListaner();
															Director.getInstance()
																	.replaceScene(
																			new TGLX_Game(
																					index));
															TGLX_ChooseLevel.this
																	.autoRelease(true);
															if (UserData
																	.getInstance().isVolOn) {
																AudioManager
																		.preloadEffect(
																				"music/buttonsound/buttonsound.ogg",
																				false);
															}
														}

														public void onFailed() {

														}
													});
								}

								public void onFailed() {

								}
							});
				}
				else {
					ActivationManager.getInstance().checkPoint_EnterLevel(
							new ICheckPointCallBack() {
								public void onPast() {
									ActivationManager.getInstance()
											.removeAllListaner();
									Director.getInstance().replaceScene(
											new TGLX_Game(index));
									TGLX_ChooseLevel.this.autoRelease(true);
									if (UserData.getInstance().isVolOn) {
										AudioManager
												.preloadEffect(
														"music/buttonsound/buttonsound.ogg",
														false);
									}
								}

								public void onFailed() {

								}
							});
				}

			}
			else {
				ActivationManager.getInstance().removeAllListaner();
				Director.getInstance().replaceScene(new TGLX_Game(index));
				TGLX_ChooseLevel.this.autoRelease(true);
				if (UserData.getInstance().isVolOn) {
					AudioManager
							.preloadEffect(
									"music/buttonsound/buttonsound.ogg",
									false);
				}
			}

		}

	}

	/**
	 * Always draws four slots: slot i shows the level's i-th prop, and missing or unmatched props
	 * show the empty image. A level with two props gets empty slots 2 and 3; props past the fourth
	 * are not shown. Slots sit 73 dp apart starting at 130.5 dp.
	 */
	private void addProps(Sprite gameStart_Menu, int levelIndex) {
		String null_path = "ui/chooselevel/props_null.png";
		String heng_path = "ui/chooselevel/props_heng.png";
		String shu_path = "ui/chooselevel/props_shu.png";
		String ice_path = "ui/chooselevel/props_ice.png";
		String shi_path = "ui/chooselevel/props_shi.png";
		String magic_path = "ui/chooselevel/props_magic.png";
		String time_path = "ui/chooselevel/props_time.png";

		Level level = Level_Library.getInstance().getLevel(levelIndex);
		ArrayList<Props> props = level.props;
		for (int i = 0; i < 4; i++) {
			String path;
			if (i < props.size()) {
				Props prop = props.get(i);
				switch (prop) {
				case Shu:
					path = shu_path;
					break;
				case Heng:
					path = heng_path;
					break;
				case Shi:
					path = shi_path;
					break;
				case Ice:
					path = ice_path;
					break;
				case Time:
					path = time_path;
					break;
				case Magic:
					path = magic_path;
					break;
				default:
					path = null_path;
					break;
				}
			}

			else {
				path = null_path;
			}

			Sprite sp = Sprite.make(Texture2D.makePNG(path));
			sp.setPosition(DP(130.5f) + i * DP(73), DP(160));
			gameStart_Menu.addChild(sp);
		}
	}

	private void addStarLevel(Sprite gameStart_Menu, int levelIndex) {
		Sprite star1 = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/star.png"));
		Sprite star2 = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/star.png"));
		Sprite star3 = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/star.png"));

		star1.setPosition(gameStart_Menu.getWidth() / 2 - DP(100), DP(330));
		star2.setPosition(gameStart_Menu.getWidth() / 2, DP(340));
		star3.setPosition(gameStart_Menu.getWidth() / 2 + DP(100), DP(330));
		int starCount = PlayerScore_Library.getInstance()
				.getPlayerScore(levelIndex).star;

		// A near-instant darkening tint; each star gets its own copy instead of sharing one action
		// instance.
		TintBy tintAction = (TintBy) TintBy.make(0.01f, 100, 100, 100)
				.autoRelease();

		// Stars past the earned count are dimmed, so 1 dims star2 and star3. 3 leaves all bright,
		// and any value outside 0–3 dims all three.
		switch (starCount) {
		case 0:
			star1.runAction(tintAction.copy());
			star2.runAction(tintAction.copy());
			star3.runAction(tintAction.copy());
			break;
		case 1:
			star2.runAction(tintAction.copy());
			star3.runAction(tintAction.copy());
			break;
		case 2:
			star3.runAction(tintAction.copy());
			break;
		case 3:
			break;
		default:
			star1.runAction(tintAction.copy());
			star2.runAction(tintAction.copy());
			star3.runAction(tintAction.copy());
			break;
		}

		gameStart_Menu.addChild(star1);
		gameStart_Menu.addChild(star2);
		gameStart_Menu.addChild(star3);
	}

	/**
	 * 下面是ScrollableLayer回调的实现
	 */
	public void onEndFling(int layerPointer) {
	}

	/**
	 * Empty, like the other ScrollableLayer callbacks; they exist only to satisfy the interface.
	 */
	public void onScrollableChildNotVisible(int layerPointer,
			int childPointer) {
	}

	public void onScrollOffsetChanged(int layerPointer) {
	}

	public void onStartFling(int layerPointer) {
	}

	/**
	 * Empty handlers; no button in this scene is wired to them.
	 */
	public void gift2_pressed() {

	}

	public void gift3_pressed() {

	}

	/**
	 * dt is ignored, so the fade moves a fixed 5 alpha steps per scheduled call.
	 */
	public void onUpdate(final float dt) {
	    if(stage== 0){

	    	alpha -= 5;
	    	if(alpha<=50){
	    		stage = 1;
	    	}
	    }
	    else{
	    	alpha += 5;
	    	if(alpha>=255){
	    		stage = 0;
	    	}
	    }
	    // Applies to whichever gift button setPhysicalStrengthUI created last.
	    button_gift1.setAlpha(alpha);

	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// Back returns to TGLX_Start after clearing the manager's listeners; the event is still
		// passed to the superclass afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ActivationManager.getInstance().removeAllListaner();
			Director.getInstance().replaceScene(new TGLX_Start());
			autoRelease(true);
		}

		return super.wyKeyDown(event);
	}

	/**
	 * 震动动画
	 * 
	 * @return
	 */
	private Sequence getActionShake() {
		// Ten chained moves drop the panel from 400 dp above the top, then bounce it with
		// shrinking swings: 600, 200, 550, 250, 500, 300, 450, 350, 425, and it settles at 400 dp.
		// Total time is 0.01 + 9 × 0.1 = 0.91 s.
		FiniteTimeAction action1 = MoveTo.make(0.01f, windowSize.width / 2,
				windowSize.height + DP(400), windowSize.width / 2, DP(600));
		FiniteTimeAction action2 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(600), windowSize.width / 2, DP(200));
		FiniteTimeAction action3 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(200), windowSize.width / 2, DP(550));
		FiniteTimeAction action4 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(550), windowSize.width / 2, DP(250));
		FiniteTimeAction action5 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(250), windowSize.width / 2, DP(500));
		FiniteTimeAction action6 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(500), windowSize.width / 2, DP(300));
		FiniteTimeAction action7 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(300), windowSize.width / 2, DP(450));
		FiniteTimeAction action8 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(450), windowSize.width / 2, DP(350));
		FiniteTimeAction action9 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(350), windowSize.width / 2, DP(425));
		FiniteTimeAction action10 = MoveTo.make(0.1f, windowSize.width / 2,
				DP(425), windowSize.width / 2, DP(400));
		Sequence actionShake = Sequence.make(action1, action2, action3,
				action4, action5, action6, action7, action8, action9,
				action10);
		return actionShake;
	}

}
