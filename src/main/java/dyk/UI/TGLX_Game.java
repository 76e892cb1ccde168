/*
 * Runs one level of a timed match game as an engine Scene. The constructor builds the background,
 * score box, pause button, time bar, the GarraLix play area and two prop buttons. It then
 * registers listeners on the play area and on ActivationManager, and either starts play or, when
 * bianHao is 8 or less, a tutorial. The scheduled update callback is the hub: it counts
 * currentTime down while isPlaying, ticks and drops AnimePlayers, refreshes labels, and calls
 * timeOver, which freezes input and opens a clear or defeat box. Every exit to another scene first
 * clears ActivationManager listeners and marks this scene for release.
 */
package dyk.UI;

import GarraLix.IL_RaiyDayCore_onEat;
import GarraLix.IL_RaiyDayCore_onNewItemFallDone;
import GarraLix.IL_RaiyDayCore_onProp;
import GarraLix.IL_RaiyDayCore_onTutDone;
import GarraLix.Item;
import GarraLix.Prop;
import GarraLix.PropRule;
import GarraLix.Prop_Heng;
import GarraLix.Prop_Ice;
import GarraLix.Prop_Magic;
import GarraLix.Prop_Shi;
import GarraLix.Prop_Shu;
import GarraLix.Prop_Time;
import GarraLix.GarraLix;

import android.view.KeyEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import dyk.TGLX.Level;
import dyk.TGLX.Level_Library;
import dyk.TGLX.PlayerScore;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.Props;
import dyk.TGLX.UserData;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import main.SaveAndLoadManager;

import pay.activity.PayMM;

import plib.PJavaToolCase.PPoint2D;
import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_Action;
import plib.PWiyunToolCase.Anime_ParticleSystem;
import plib.PWiyunToolCase.IL_AnimePlayer_onEnd;
import plib.PWiyunToolCase.PFont;
import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable;
import plib.PWiyunToolCase.PFontLable2;

import pzy.activation.ActivationManager;
import pzy.activation.ICheckPointCallBack;
import pzy.activation.IL_ActivationMager_onPhysicalStrengthChanged;
import pzy.activation.IL_ActivationManager_onRestorationRemainTimeChanged;
import pzy.adapt.AdaptManager;
import pzy.ant.Ant;

/**
 * One instance serves one level attempt; retrying or leaving replaces the whole scene through
 * Director.replaceScene instead of resetting these fields.
 */
public class TGLX_Game extends Scene {
	/**
	 * Set in the constructor when the level is the latest one recorded in PlayerScore_Library;
	 * onClientNext passes it to TGLX_ChooseLevel, while onClientMenu always passes false.
	 */
	boolean isNewLevel;
	
	/**
	 * Created in addBackGround; update feeds it a maximum of 90 000 and the remaining time in
	 * milliseconds every frame.
	 */
	TimeBar timeBar;

	WYSize windowSize;

	/**
	 * Step of the star-lighting sequence in process_checkLightOn: 0 to 2 wait for the next star, 3
	 * means done.
	 */
	int stage;
	/**
	 * Stars earned for this level, read once from PlayerScore_Library after timeOver has stored
	 * them with setStar.
	 */
	int starCount;

	/**
	 * Remaining play time in seconds; update subtracts the frame delta while isPlaying and clamps
	 * it to 91 at the end of the frame.
	 */
	float currentTime = 90;

	// addTime's worker thread adds to it while update() walks and removes on the frame.
	CopyOnWriteArrayList<AnimePlayer> animePlayers = new CopyOnWriteArrayList<AnimePlayer>();

	/**
	 * Raised only by the eat listener outside tutorials; replaceCurrentScore copies it to the
	 * label and timeOver compares it with targetScore[0].
	 */
	int currentScore = 0;
	boolean switch_notDealBack; // 特殊UI面板出现后，不响应按钮事件

	/**
	 * Gates the countdown in update and the mission banner; false during tutorials, pause, and
	 * after time runs out.
	 */
	boolean isPlaying = false;
	
	Button btn_pause;
	Button bt_addTime;
	Button bt_reset;
	Button bt_music;
	Button bt_music_close;
	Button bt_vol;
	Button bt_vol_close;

	Sprite pauseBox;
	Sprite clear;
	Sprite defeat;

	Sprite score_box;
	
	Sprite heart1;
	Sprite heart2;
	Sprite heart3;
	Sprite heart4;
	Sprite heart5;
	Sprite gameReborn_Menu;

	/**
	 * Left end of the hearts row; each further heart sits 40 units to the right, and the
	 * restoration timer label sits 220 units to the right.
	 */
	WYPoint position = WYPoint.make(40, 24);
	PFont2 number_font = new PFont2(Texture2D.makePNG("ui/score_number.png"),
			"0234567891", 14, 18);

	/**
	 * Labels showing the stock of each prop, added as children of their buttons and rewritten from
	 * ActivationManager every frame in update.
	 */
	PFontLable2 reset_count;
	PFontLable2 addTime_count;
	/**
	 * Starts as an empty label that is never added; setRemainingTimeUI replaces it, so the
	 * strength listener can call setVisible on it even before the first timer event.
	 */
	PFontLable2 remainingTime = new PFontLable2(number_font, "");
	GarraLix garraLix;
	
	/**
	 * Particle effects behind the reset and add-time buttons, created only at the 480x800
	 * resolution; update keeps each one's visibility equal to its button's, so null means no
	 * effect.
	 */
	ParticleSystem ps1;
	ParticleSystem ps2;


	/**
	 * Score last written to current_score_label, so the label text is rebuilt only when the score
	 * changes.
	 */
	int lastScore = 0;
	/**
	 * Frame counter; the low-time tick sound plays only on even frames, so roughly every other
	 * frame.
	 */
	int updateCount = 0;
	/**
	 * One-shot flags: lightOnFirst starts the star sequence once, isFirstMissionCompled shows the
	 * target-reached banner once, firstOver runs timeOver's end-of-level work once per run of the
	 * timer.
	 */
	boolean lightOnFirst = true;
	boolean isFirstMissionCompled = true;
	boolean firstOver = true;

	/**
	 * Stops onPauseClient from opening a second pause box while one is up; onContinueClient and a
	 * reborn clear it.
	 */
	boolean isPauseClient = false;

	PFont2 score_font = new PFont2(
			Texture2D.makePNG("ui/score_number.png"), "0234567891", 14, 18);
	/**
	 * The running score label; addScoreShow positions it inside the level score box and
	 * replaceCurrentScore updates its text.
	 */
	PFontLable2 current_score_label = new PFontLable2(score_font, "0");

	float score_box_X = UI_Positions.WYP_ScoreBox.x;
	float score_box_Y = UI_Positions.WYP_ScoreBox.y;

	Sprite tutDoneBox;

	/**
	 * Level definition fetched by index in the constructor; its bianHao keys every PlayerScore
	 * lookup and the tutorial choice.
	 */
	Level currentLevel;
	/**
	 * True while a tutorial runs: scores are not added, prop buttons skip the ActivationManager
	 * checkpoint, and continuing from pause does not restart the countdown.
	 */
	boolean isTutLevel = false;

	/**
	 * Seconds accumulated since the last star step; reset to 0 at each step so stars appear 0.5 s
	 * apart.
	 */
	float starLightDelay = 0;
	/**
	 * Set by addClearBox; process_checkLightOn does nothing until it is true.
	 */
	boolean isClear = false;
	TintBy tintAction = TintBy.make(0.01f, 100, 100, 100);
	boolean keyBack_first = true;
	private gift_panle gf = new gift_panle(this);
	
	/**
	 * Shows the gift panel and enables its input together; hide_gift undoes both.
	 */
	public void show_gift() {
		gf.setVisible(true);
		gf.setEnabled(true);
	}
	public void hide_gift() {
		gf.setVisible(false);
		gf.setEnabled(false);
	}

	Label strengthLabel;

	/**
	 * Rebuilds the five hearts from scratch on every call: old sprites and the number label are
	 * removed first, then new ones are made. Hearts above count are tinted grey, so count 3 greys
	 * heart4 and heart5. A count of 5 or more reaches no tint and leaves all bright; a negative
	 * count reaches the default branch and greys all five.
	 */
	private void setPhysicalStrengthUI(int count) {
		// heart1 being non-null means an earlier call added the whole set, so all six nodes are
		// removed together.
		if (heart1 != null) {
			removeChild(heart1, true);
			removeChild(heart2, true);
			removeChild(heart3, true);
			removeChild(heart4, true);
			removeChild(heart5, true);
			removeChild(strengthLabel, true);
		}
		heart1 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart2 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart3 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart4 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart5 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart1.setPosition(position);
		heart2.setPosition(position.x + 40, position.y);
		heart3.setPosition(position.x + 80, position.y);
		heart4.setPosition(position.x + 120, position.y);
		heart5.setPosition(position.x + 160, position.y);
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
		// The strength number is drawn on top of the first heart, and removed with the hearts on
		// the next call.
		strengthLabel = Label.make("" + ActivationManager.getInstance()
				.getPhysicalStrength());
		strengthLabel.setColor(new WYColor3B(255, 255, 0));
		strengthLabel.setPosition(position);
		super.addChild(strengthLabel);
		// gift_panle is added again (moved to the end) on every rebuild. It starts hidden and
		// disabled with a high z-order so it covers everything when show_gift() is called.
		super.addChild(gf);
		gf.setEnabled(false);
		gf.setVisible(false);
		gf.setZOrder(10000);
	}
	/**
	 * The cast binds before the division, so the milliseconds become whole seconds: 65432 ms gives
	 * 65. The label is rebuilt and shown only while ActivationManager reports a restoration in
	 * progress.
	 */
	private void setRemainingTimeUI(float time) {
		int remaining = (int) time / 1000;
		if (ActivationManager.getInstance().isRestroration()) {
			if (remainingTime != null)
				removeChild(remainingTime, true);
			remainingTime = new PFontLable2(number_font, "" + remaining);
			remainingTime.setPosition(position.x + 220, position.y);
			super.addChild(remainingTime);
		}
	}
	/**
	 * Builds the add-time and reset prop buttons along the bottom row, each with a stock label as
	 * its child at double scale. At the 480x800 resolution each also gets a particle effect at its
	 * position.
	 */
	private void addActivationUI() {
		Sprite sp_addTime = Sprite.make(Texture2D
				.makePNG("ui/game/activation/add_time.png"));
		addTime_count = new PFontLable2(score_font, ""
				+ ActivationManager.getInstance().getPorpCount_AddTime());
		bt_addTime = Button.make(sp_addTime, null, null, null, this,
				"onButtonClicked_addTime");
		bt_addTime.setScale(0.8f);
		bt_addTime.setClickScale(1.3f);
		bt_addTime.setPosition(420, 570);
		addTime_count.setScale(2f);
		addTime_count.setPosition(bt_addTime.getWidth() / 2 + 50,
				bt_addTime.getHeight() / 2);
		bt_addTime.addChild(addTime_count);
		if (AdaptManager.getInstance().resolution == AdaptManager.Resolution.R_480_800) {
			ParticleSystem particleSystem = HGEParticleLoader.load(
					"ui/game/activation/0.psi", 200,
					Texture2D.makePNG("ui/game/activation/0.png"));
			particleSystem.setPosition(bt_addTime.getPositionX(),
					bt_addTime.getPositionY());
			ps2 = particleSystem;
			super.addChild(particleSystem);
		}
		super.addChild(bt_addTime);
		// -------------------------------------------------------------reset
		Sprite sp_reset = Sprite.make(Texture2D
				.makePNG("ui/game/activation/reset.png"));
		reset_count = new PFontLable2(score_font, ""
				+ ActivationManager.getInstance().getPropCount_Reset());
		bt_reset = Button.make(sp_reset, null, null, null, this,
				"onButtonClicked_reset");
		bt_reset.setScale(0.8f);
		bt_reset.setClickScale(1.3f);
		bt_reset.setPosition(30, 570);
		reset_count.setScale(2f);
		reset_count.setPosition(bt_reset.getWidth() / 2 + 50,
				bt_reset.getHeight() / 2);
		bt_reset.addChild(reset_count);
		if (AdaptManager.getInstance().resolution == AdaptManager.Resolution.R_480_800) {
			ParticleSystem particleSystem = HGEParticleLoader.load(
					"ui/game/activation/0.psi", 200,
					Texture2D.makePNG("ui/game/activation/0.png"));
			particleSystem.setPosition(bt_reset.getPositionX(),
					bt_reset.getPositionY());
			ps1 = particleSystem;
			super.addChild(particleSystem);
		}
		super.addChild(bt_reset);
	}

	/**
	 * With no stock left the gift panel opens. This check runs before the switch_notDealBack
	 * guard, so it happens even while another panel blocks input.
	 */
	public void onButtonClicked_addTime() {
		if (ActivationManager.getInstance().getPorpCount_AddTime() <= 0) {
			show_gift();
		} else {
			if (switch_notDealBack == true)
				return;
			// During the tutorial the prop is applied directly, with no checkpoint, and the button
			// is hidden. The done box is added after 0.75 s, on the frame.
			if (isTutLevel) {// 教学
				addTime();
				bt_addTime.setVisible(false);
				garraLix.setTutDone();
				runAction(Sequence.make(DelayTime.make(0.75f), CallFunc.make(new TargetSelector(this,
						"addTutDoneBox(String)", new Object[] { "恭喜你完成了【加\n时】道具的使用！" }))));
			} else {
				// UI input is paused while ActivationManager decides; both callbacks resume it,
				// and only onPast applies the extra time.
				Director.getInstance().pauseUI();
				ActivationManager.getInstance().checkPoint_useAddTime(
						new ICheckPointCallBack() {
							@Override
							public void onPast() {
								Director.getInstance().resumeUI();
								addTime();
							}

							@Override
							public void onFailed() {
								Director.getInstance().resumeUI();
							}

						});
			}
		}
	}

	/**
	 * Same flow as onButtonClicked_addTime. A play area that reports it cannot reset makes the
	 * click do nothing, and a failed checkpoint here also opens the gift panel.
	 */
	public void onButtonClicked_reset() {
		if (ActivationManager.getInstance().getPropCount_Reset() <= 0) {
			show_gift();
		} else {
			if (switch_notDealBack == true)
				return;
			if (!garraLix.canReset())
				return;
			if (UserData.getInstance().isVolOn) {
				AudioManager.playEffect("music/game/sfx_pass.ogg", false);
			}
			if (isTutLevel) {// 教学
				garraLix.resetItem();
				bt_reset.setVisible(false);
				garraLix.setTutDone();
				// Same delayed tutorial-done box as the add-time tutorial, for the level-7 reset
				// tutorial.
				runAction(Sequence.make(DelayTime.make(0.75f), CallFunc.make(new TargetSelector(this,
						"addTutDoneBox(String)", new Object[] { "恭喜你完成了【重\n置】道具的使用！" }))));
			} else {
				Director.getInstance().pauseUI();
				ActivationManager.getInstance().checkPoint_useResetItem(
						new ICheckPointCallBack() {

							@Override
							public void onPast() {
								Director.getInstance().resumeUI();
								garraLix.resetItem();
							}

							@Override
							public void onFailed() {
								show_gift();
								Director.getInstance().resumeUI();
							}
						});
			}
		}
	}

	/**
	 * Adds 10 seconds at once on the calling thread; a worker thread then starts the floating "+10
	 * s" sprite at (240, 400) and the sound. Because update clamps at 91, 85 s becomes 95 and then
	 * 91 at the end of the frame.
	 */
	public void addTime() {
		currentTime += 10;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 1; i++) {
					if (i >= 1)
						currentTime += 10;
					playAddTime(240, 400);
					if (UserData.getInstance().isVolOn)
						AudioManager.playEffect(
								"music/game/sound_add_time.ogg", false);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}).start();
	}

	/**
	 * Registers an animation for per-frame ticking in update and adds its node to the scene;
	 * update removes both once the player reports disabled.
	 */
	public void addAnimePlayer(AnimePlayer animePlayer) {
		animePlayers.add(animePlayer);
		super.addChild(animePlayer);
	}

	/**
	 * Runs every frame through the schedule set up in the constructor. It uses timeBar, btn_pause,
	 * garraLix and currentLevel, so it depends on the constructor having built them first.
	 */
	public void update(float delta) {
		if (ps1 != null)
			ps1.setVisible(bt_reset.isVisible());
		if (ps2 != null)
			ps2.setVisible(bt_addTime.isVisible());
		if (reset_count != null) {
			reset_count.setText(""
					+ ActivationManager.getInstance().getPropCount_Reset());
			addTime_count.setText(""
					+ ActivationManager.getInstance().getPorpCount_AddTime());
		}
		updateCount++;
		// The bar takes integer milliseconds: 42.7 s is truncated to 42 before the multiplication,
		// giving 42000 of 90000.
		timeBar.setValue(1000 * 90, (int) currentTime * 1000);
		if (isPlaying) {
			currentTime -= delta;
			// The ticking sound starts once 5 s or less remain and plays only on even-numbered
			// frames.
			if (currentTime <= 5 && updateCount % 2 == 0) {
				if (UserData.getInstance().isVolOn)
					AudioManager.playEffect("music/game/clock_tick.mp3", false);
			}
		}
		// Walks from the end so that removing index i does not shift the entries still to be
		// visited.
		for (int i = animePlayers.size() - 1; i >= 0; i--) {
			AnimePlayer animePlayer = animePlayers.get(i);
			animePlayer.onUpdate(delta);
			if (animePlayer.isDisabled()) {
				animePlayers.remove(i);
				super.removeChild(animePlayer, true);
			}
		}

		// The order matters: the mission banner and score label see this frame's score before
		// timeOver judges it, and star lighting starts once timeOver has opened the clear box.
		playMissionCommpled();
		replaceCurrentScore();
		timeOver();
		process_checkLightOn(delta);
		// Caps the extra time from props: a Prop_Time eaten at 88 s gives 98, which becomes 91
		// here.
		if (currentTime > 91)
			currentTime = 91;
	}

	/**
	 * Lights up to three stars 0.5 s apart after a win. starCount 2 lights star 1 at 0.5 s and
	 * star 2 at 1.0 s, then at 1.5 s moves to stage 3 without a third star, after which nothing
	 * more happens.
	 */
	private void process_checkLightOn(float delta) {
		if (isClear == false)
			return;
		if (lightOnFirst == true) {
			lightOnFirst = false;
			stage = 0;
			starCount = PlayerScore_Library.getInstance().getPlayerScore(
					currentLevel.bianHao).star;
		}
		starLightDelay += delta;
		if (stage == 0) {
			if (starLightDelay >= 0.5f) {
				if (starCount >= 1) {
					onLightOn(1);
				}
				stage = 1;
				starLightDelay = 0;
			}
		} else if (stage == 1) {
			if (starLightDelay >= 0.5f) {
				if (starCount >= 2) {
					onLightOn(2);
				}
				stage = 2;
				starLightDelay = 0;
			}
		} else if (stage == 2) {
			if (starLightDelay >= 0.5f) {
				if (starCount >= 3) {
					onLightOn(3);
				}
				stage = 3;
				starLightDelay = 0;
			}
		}

	}

	/**
	 * Places a lit star over the matching placeholder star in the clear box and bursts particles
	 * there. The star x is in the box's own coordinates: the centre plus DP(10), shifted by DP(80)
	 * left for index 1 or right for index 3.
	 */
	public void onLightOn(int index) {
		float x = DP(10) + clear.getWidth() / 2;
		float y = DP(390);

		if (index == 1)
			x -= DP(80);
		else if (index == 2) {

		} else if (index == 3)
			x += DP(80);

		Sprite star = Sprite.make(Texture2D
				.makePNG("ui/game/clear/star.png"));
		star.setPosition(x, y);
		clear.addChild(star);

		ParticleSystem particleSystem = HGEParticleLoader.load(
				"ui/game/clear/anime.psi", 200, Texture2D
						.makePNG("ui/game/clear/small_star.png"));
		// Converts the star's box-local point to scene coordinates, treating the box position as
		// its centre, because the particle system is added to the scene rather than to the box.
		particleSystem.setPosition(
				clear.getPositionX() - clear.getWidth() / 2 + x,
				clear.getPositionY() - clear.getHeight() / 2 + y);
		addAnimePlayer(new AnimePlayer(new Anime_ParticleSystem(
				particleSystem)));
	}

	/**
	 * Shows the pass banner the first time the running score reaches targetScore[0] during play;
	 * the flag stops it from repeating on later frames.
	 */
	private void playMissionCommpled() {
		if (isPlaying
				&& currentScore >= currentLevel.targetScore[0]
				&& isFirstMissionCompled == true) {
			isFirstMissionCompled = false;
			if (UserData.getInstance().isVolOn) {
				AudioManager.playEffect("music/game/sfx_pass.ogg", false);
			}

			Sprite mission = Sprite
					.make(Texture2D.makePNG("ui/game/game_effect_pass.png"));
			mission.runAction(getAction());
			mission.setPosition(windowSize.width / 2, windowSize.height / 2);
			addAnimePlayer(new AnimePlayer(new Anime_Action(mission)));
		}
	}

	private void replaceCurrentScore() {
		if (current_score_label != null) {
			if (lastScore != currentScore) {
				current_score_label.setText("" + currentScore);
				lastScore = currentScore;
			}
		}
	}

	/**
	 * End-of-level work, guarded by firstOver so it runs once even though currentTime stays at or
	 * below zero on later frames. Play, the pause button and the play area are disabled before the
	 * result is stored. Star count and highest score are written for every outcome, win or lose.
	 */
	private void timeOver() {
		if (currentTime <= 0 && firstOver) {
			firstOver = false;
			isPlaying = false;
			btn_pause.setEnabled(false);
			btn_pause.setGestureEnabled(false);
			garraLix.setEnabled(false);
			garraLix.setGestureEnabled(false);
			PlayerScore_Library.getInstance()
					.getPlayerScore(currentLevel.bianHao)
					.setStar(currentScore);
			PlayerScore_Library.getInstance()
					.getPlayerScore(currentLevel.bianHao)
					.setHighestScore(currentScore);
			// A win opens the next level and grants one strength point, unless this is the last
			// level in Level_Library. It then saves and submits the score; a loss only opens the
			// defeat box.
			if (currentScore >= currentLevel.targetScore[0]) {// 通关
				if (currentLevel.bianHao < Level_Library
						.getInstance().getListSize() - 1) {
					PlayerScore_Library.getInstance()
							.getPlayerScore(currentLevel.bianHao + 1).isOpen = true;
					ActivationManager.getInstance().changedPhysicalStrength(1,
							true);
				}
				switch_notDealBack = true;
				addClearBox();
				SaveAndLoadManager.getInstance().save();
				Ant.getInstance().submitScore(currentScore);
			} else {
				switch_notDealBack = true;
				addDefeatBox();
			}
		}
	}

	/**
	 * Builds the background and then the score box, pause button and time bar. The constructor
	 * relies on this running before startTutLevel and the first update, because those use
	 * btn_pause and timeBar.
	 */
	private void addBackGround() {
		Sprite game_bg = Sprite.make(Texture2D
				.makePNG("ui/game/game_bg_1.png"));
		Sprite game_bg3 = Sprite.make(Texture2D
				.makePNG("ui/game/game_bg_3.png"));

		game_bg.setPosition(windowSize.width / 2, windowSize.height / 2);
		// game_bg3 gets a position but is never added to any node.
		game_bg3.setPosition(game_bg.getWidth() / 2, game_bg.getHeight() / 2);

		super.addChild(game_bg);

		addScoreShow(game_bg);
		addButtonPause();

		timeBar = new TimeBar();
		super.addChild(timeBar);

	}

	private void addButtonPause() {
		Sprite pause = Sprite.make(Texture2D
				.makePNG("ui/game/pause/btn_pause.png"));
		btn_pause = Button.make(pause, null, null, null, this,
				"onPauseClient");
		btn_pause.setClickScale(1.2f);
		btn_pause.setPosition(windowSize.width - DP(40), windowSize.height
				- DP(40));
		super.addChild(btn_pause);
	}

	/**
	 * Opens the pause box once and stops the countdown; switch_notDealBack keeps the back key and
	 * prop buttons from acting until the box is closed.
	 */
	public void onPauseClient() {
		if (isPauseClient == false) {
			isPlaying = false;
			isPauseClient = true;
			if (UserData.getInstance().isVolOn)
				AudioManager.playEffect("music/buttonsound/buttonsound.ogg",
						false);
			switch_notDealBack = true;
			addPauseBox();
		}
	}

	/**
	 * Fills the score box with the level number (bianHao plus one), the target score, the stored
	 * highest score and the live score label.
	 */
	private void addScoreShow(Sprite game_bg) {
		Level l = currentLevel;

		PlayerScore ps = PlayerScore_Library.getInstance()
				.getPlayerScore(l.bianHao);

		score_box = Sprite.make(Texture2D
				.makePNG("ui/game/score_box.png"));
		Sprite level_score_heigh_box = Sprite.make(Texture2D
				.makePNG("ui/game/level_score_heigh_box.png"));

		PFontLable2 aim_score_label = new PFontLable2(
				score_font, "" + l.targetScore[0]);
		PFontLable2 level_label = new PFontLable2(
				score_font, "" + (l.bianHao + 1));
		PFontLable2 heighestScore_label = new PFontLable2(
				score_font, "" + ps.highestScore);

		level_score_heigh_box.setPosition(score_box.getWidth() / 2,
				score_box.getHeight() - 150);
		heighestScore_label.setPosition(score_box.getWidth() / 2 - DP(5), score_box.getHeight() - DP(80));
		level_label.setPosition(75, 22);
		current_score_label.setPosition(400, 22);
		aim_score_label.setPosition(235, 22);

		score_box.addChild(level_score_heigh_box);
		score_box.addChild(heighestScore_label);
		level_score_heigh_box.addChild(level_label);
		level_score_heigh_box.addChild(aim_score_label);
		level_score_heigh_box.addChild(current_score_label);
		game_bg.addChild(score_box);
		score_box.setPosition(240, 460);
	}

	/**
	 * Splits 100 evenly over the props listed for the level and passes the shares to the play
	 * area's PropRule, one slot per prop type. Three props give 33 each and 0 to the rest; an
	 * empty list gives all zeros. A prop listed twice still counts twice in the division, so
	 * [Heng, Heng] gives slot 0 a share of 50.
	 */
	private void addGameArea() {
		Level level = currentLevel;
		int gailv = 0;
		if(level.props.size()!=0){
			gailv = 100 / level.props.size();
		}
		// Slot order passed to set: 0 Heng, 1 Shu, 2 Shi, 3 Ice, 4 Magic, 5 Time.
		int[] temp = new int[6];
		for (Props p : level.props) {
			switch (p) {
			case Shu:
				temp[1] = gailv;
				break;
			case Heng:
				temp[0] = gailv;
				break;
			case Shi:
				temp[2] = gailv;
				break;
			case Ice:
				temp[3] = gailv;
				break;
			case Magic:
				temp[4] = gailv;
				break;
			case Time:
				temp[5] = gailv;
				break;
			}
		}

		garraLix = new GarraLix();
		garraLix.setPropRule(new PropRule() {
			{
				set(5000, temp[0], temp[1], temp[2], temp[3], temp[4], temp[5]);
			}
		});
		garraLix.setPosition(0, DP(65));
		super.addChild(garraLix);
	}

	/**
	 * Chooses the tutorial for bianHao 0 to 8 and returns the congratulation text for the done
	 * box, or "" when none applies. A level whose is_pass flag is already set starts normal play
	 * through start() instead. The flag is set as soon as the tutorial begins, so leaving midway
	 * skips that tutorial next time.
	 */
	private String startTutLevel() {
		isTutLevel = true;
		// The pause button stays disabled through the tutorial; start() enables it again.
		btn_pause.setEnabled(false);
		btn_pause.setGestureEnabled(true);
		String txt;
		if (currentLevel.bianHao == 0) {
			if (UserData.getInstance().is_pass[0] == false) {
				UserData.getInstance().is_pass[0] = true;
				garraLix.startTut(GarraLix.Tut.Link);
				txt = "恭喜你完成了\n【消除】！";
			} else
			{
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 1) {
			if (UserData.getInstance().is_pass[1] == false) {
				garraLix.startTut(GarraLix.Tut.Heng);
				UserData.getInstance().is_pass[1] = true;
				txt = "恭喜你完成了\n【横向消除】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 2) {
			if (UserData.getInstance().is_pass[2] == false) {
				UserData.getInstance().is_pass[2] = true;
				garraLix.startTut(GarraLix.Tut.Shu);
				txt = "恭喜你完成了\n【纵向消除】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 3) {
			if (UserData.getInstance().is_pass[3] == false) {
				UserData.getInstance().is_pass[3] = true;
				garraLix.startTut(GarraLix.Tut.Shi);
				txt = "恭喜你完成了\n【十字消除】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 4) {
			if (UserData.getInstance().is_pass[4] == false) {
				UserData.getInstance().is_pass[4] = true;
				garraLix.startTut(GarraLix.Tut.Ice);
				UserData.getInstance().is_pass[4] = true;
				txt = "恭喜你完成了\n【破冰】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 5) {
			if (UserData.getInstance().is_pass[5] == false) {
				UserData.getInstance().is_pass[5] = true;
				garraLix.startTut(GarraLix.Tut.Time);
				txt = "恭喜你完成了\n【加时】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 6) {

			if (UserData.getInstance().is_pass[6] == false) {
				UserData.getInstance().is_pass[6] = true;
				garraLix.startTut(GarraLix.Tut.Magic);
				txt = "恭喜你完成了\n【魔法消除】！";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 7) {
			if (UserData.getInstance().is_pass[7] == false) {
				UserData.getInstance().is_pass[7] = true;
				// Levels 7 and 8 use a self tutorial that points at a prop button. Only that
				// button is shown, and the button's handler, not onTutDone, opens the done box.
				bt_addTime.setVisible(false);
				bt_reset.setVisible(true);
				garraLix.startSelfTut(garraLix.getSelfTutText_ResetItem(), new PPoint2D(
						bt_reset.getPositionX() - garraLix.getPositionX(), 505), true);
				txt = "";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else if (currentLevel.bianHao == 8) {
			if (UserData.getInstance().is_pass[8] == false) {
				UserData.getInstance().is_pass[8] = true;
				bt_addTime.setVisible(true);
				bt_reset.setVisible(false);
				// isPlaying stays false in the tutorial, so these 5 s do not run down. Using the
				// prop in the tutorial raises them to 15.
				currentTime = 5;
				garraLix.startSelfTut(garraLix.getSelfTutText_AddTime(),
						new PPoint2D(bt_addTime.getPositionX()
								- garraLix.getPositionX(), 505), true);
				txt = "";
			} else {
				start();
				isTutLevel = false;
				txt = "";
			}
		} else {
			txt = "";
		}
		return txt;
	}

	/**
	 * Freezes the play area and builds the win box: menu, next and retry buttons, score and stage
	 * labels, and three placeholder stars. The box starts at -10000, -10000 and the shake action
	 * moves it on screen. Setting isClear hands the frames to process_checkLightOn.
	 */
	private void addClearBox() {
		garraLix.setEnabled(false);
		garraLix.setGestureEnabled(false);
		isClear = true;
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/game/win.ogg", false);
		}

		clear = Sprite.make(Texture2D
				.makePNG("ui/game/clear/game_win_box.png"));
		Sprite btn_menu = Sprite.make(Texture2D
				.makePNG("ui/game/clear/btn_menu.png"));
		Sprite btn_next = Sprite.make(Texture2D
				.makePNG("ui/game/clear/btn_next.png"));
		Sprite btn_retry = Sprite.make(Texture2D
				.makePNG("ui/game/clear/btn_retry.png"));

		Sprite label_score = Sprite.make(Texture2D
				.makePNG("ui/game/clear/label_score.png"));
		Sprite label_stage = Sprite.make(Texture2D
				.makePNG("ui/game/clear/label_stage.png"));

		star1 = Sprite.make(Texture2D
				.makePNG("ui/game/clear/star.png"));
		star2 = Sprite.make(Texture2D
				.makePNG("ui/game/clear/star.png"));
		star3 = Sprite.make(Texture2D
				.makePNG("ui/game/clear/star.png"));
		// One tint is made and each star gets its own copy, so the three placeholders share the
		// same tint.
		TintBy starTint = (TintBy) TintBy.make(0.01f, 100, 100, 100)
				.autoRelease();
		star1.runAction(starTint.copy());
		star2.runAction(starTint.copy());
		star3.runAction(starTint.copy());

		star1.setPosition(DP(10) + clear.getWidth() / 2 - DP(80),
				DP(390));
		star2.setPosition(DP(10) + clear.getWidth() / 2, DP(390));
		star3.setPosition(DP(10) + clear.getWidth() / 2 + DP(80),
				DP(390));
		PFont font = new PFont(Texture2D.makePNG("ui/number1.png"),
				"234567890+1", 27, 34);

		PFontLable current_score_label = new PFontLable(font, ""
				+ currentScore);
		current_score_label.setScale(0.6f);
		current_score_label.setPosition(clear.getWidth() / 2 + DP(70), DP(225));

		PFontLable current_level = new PFontLable(font, ""
				+ (currentLevel.bianHao + 1));
		current_level.setScale(0.7f);
		current_level.setPosition(clear.getWidth() / 2 - DP(25), DP(300));

		Button bt_menu = Button.make(btn_menu, null, null, null, this,
				"onClientMenu");
		Button bt_next = Button.make(btn_next, null, null, null, this,
				"onClientNext");
		Button bt_retry = Button.make(btn_retry, null, null, null, this,
				"onClientRetry_clear");
		bt_menu.setClickScale(1.2f);
		bt_next.setClickScale(1.2f);
		bt_retry.setClickScale(1.2f);
		bt_menu.setPosition(clear.getWidth() / 2 - DP(100), DP(
				120));
		// Next is given a position only when a later level exists.
		if (currentLevel.bianHao < Level_Library
				.getInstance().getListSize() - 1)
			bt_next.setPosition(clear.getWidth() / 2 + DP(100), DP(
					120));
		bt_retry.setPosition(clear.getWidth() / 2, DP(120));

		label_score.setPosition(clear.getWidth() / 2, DP(220));
		label_stage.setPosition(clear.getWidth() / 2 + DP(7), DP(
				300));

		clear.addChild(bt_menu);
		clear.addChild(bt_next);
		clear.addChild(bt_retry);
		clear.addChild(label_score);
		clear.addChild(current_score_label);
		clear.addChild(label_stage);
		clear.addChild(current_level);
		clear.addChild(star1);
		clear.addChild(star2);
		clear.addChild(star3);
		clear.setPosition(-10000, -10000);
		clear.runAction(getActionShake());
		super.addChild(clear);
		// The gift panel is pushed back to the top z-order after the box is added, so a later
		// show_gift still covers the box.
		gf.setZOrder(10000);
		gf.setEnabled(false);
		gf.setVisible(false);
	}

	public void onClientMenu() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(
				new TGLX_ChooseLevel(false));
		this.autoRelease(true);
	}

	/**
	 * Returns to level selection like onClientMenu, but passes isNewLevel so the chooser knows
	 * this was the newest level.
	 */
	public void onClientNext() {
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(
				new TGLX_ChooseLevel(isNewLevel));
		this.autoRelease(true);
	}

	/**
	 * Retrying after a win uses the defeat retry path, including its star check.
	 */
	public void onClientRetry_clear() {
		onClientRetry_defeat();
	}

	/**
	 * Freezes the play area and builds the defeat box with retry, end and reborn buttons and the
	 * target score. Like the other panels, it starts off screen and the shake action brings it in.
	 */
	private void addDefeatBox() {
		garraLix.setEnabled(false);
		garraLix.setGestureEnabled(false);
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/game/over.ogg", false);
		defeat = Sprite
				.make(Texture2D.makePNG("ui/game/defeat/game_defeat_box.png"));
		Sprite defeat_title = Sprite.make(Texture2D
				.makePNG("ui/game/defeat/game_defeat_title.png"));
		Sprite btn_retry = Sprite.make(Texture2D
				.makePNG("ui/game/defeat/btn_retry.png"));
		Sprite btn_end = Sprite.make(Texture2D
				.makePNG("ui/game/defeat/btn_end.png"));

		Level l = currentLevel;
		PFont font = new PFont(Texture2D.makePNG("ui/number1.png"),
				"234567890+1", 27, 34);
		PFontLable aim_score_label = new PFontLable(font, ""
				+ l.targetScore[0]);
		aim_score_label.setScale(0.6f);
		aim_score_label.setPosition(defeat.getWidth() / 2 + DP(85), defeat
				.getHeight() / 2 + DP(25));

		Button bt_retry = Button.make(btn_retry, null, null, null, this,
				"onClientRetry_defeat");
		Button bt_end = Button.make(btn_end, null, null, null, this,
				"onClientEnd");
		bt_retry.setClickScale(1.2f);
		bt_end.setClickScale(1.2f);

		defeat.addChild(defeat_title);
		defeat.addChild(bt_retry);
		defeat.addChild(bt_end);
		defeat.addChild(aim_score_label);
		defeat_title.setPosition(defeat.getWidth() / 2, DP(320));
		bt_retry.setPosition(defeat.getWidth() / 2, DP(190));
		bt_end.setPosition(defeat.getWidth() / 2, DP(115));

		// 复生
		Sprite btn_resurrect = Sprite.make(Texture2D
				.makePNG("ui/game/activation/reborn.png"));
		Button bt_resurrect = Button.make(btn_resurrect, null, null, null,
				this, "showReborn");
		bt_resurrect.setClickScale(1.2f);
		defeat.addChild(bt_resurrect);
		bt_resurrect.setPosition(defeat.getWidth() / 2, defeat.getHeight() / 2 - 300);
		defeat.setPosition(-10000, -10000);
		defeat.runAction(getActionShake());
		super.addChild(defeat);
	}

	/**
	 * A level with zero stored stars must pass ActivationManager's enter-level checkpoint before a
	 * new scene for the same index is made. If the checkpoint fails, the gift panel is shown and
	 * this scene stays. A level with stars reloads directly.
	 */
	public void onClientRetry_defeat() {
		if (PlayerScore_Library.getInstance()
				.getPlayerScore(currentLevel.bianHao).star == 0) {
			ActivationManager.getInstance().checkPoint_EnterLevel(
					new ICheckPointCallBack() {
						@Override
						public void onPast() {
							ActivationManager.getInstance()
									.removeAllListaner();
							Director.getInstance()
									.replaceScene(
											new TGLX_Game(
													currentLevel.bianHao));
							TGLX_Game.this.autoRelease(true);
							if (UserData.getInstance().isVolOn)
								AudioManager.preloadEffect(
										"music/buttonsound/buttonsound.ogg",
										false);
							playReadyGo();
						}

						@Override
						public void onFailed() {
							gf.setEnabled(true);
							gf.setVisible(true);
						}
					});
		} else {
			ActivationManager.getInstance().removeAllListaner();
			Director.getInstance()
					.replaceScene(
							new TGLX_Game(currentLevel.bianHao));
			this.autoRelease(true);
			if (UserData.getInstance().isVolOn)
				AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg",
						false);
		}
	}

	Sprite star1;
	Sprite star2;
	Sprite star3;
	
	/**
	 * Builds the reborn dialog with close and reborn buttons. A shake action and a drop from above
	 * the window run on it together, starting from an off-screen position.
	 */
	public void showReborn() {
		MoveTo move = (MoveTo) MoveTo.make(0.5f, windowSize.width / 2,
				windowSize.height + DP(500), windowSize.width / 2,
				windowSize.height / 2).autoRelease();
		gameReborn_Menu = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/game_OpenStage.png"));
		Sprite close = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_close.png"));
		Sprite unlock = Sprite.make(Texture2D
				.makePNG("ui/chooselevel/btn_reborn.png"));
		Button btn_close = Button.make(close, null, null, null, this,
				"onCloseReborn");
		Button btn_unlock = Button.make(unlock, null, null, null, this,
				"onClickReborn");
		gameReborn_Menu.addChild(btn_close);
		gameReborn_Menu.addChild(btn_unlock);
		btn_close.setPosition(gameReborn_Menu.getWidth() - DP(70), gameReborn_Menu
				.getHeight()
				- DP(30));
		btn_close.setClickScale(1.2f);
		btn_unlock.setPosition(gameReborn_Menu.getWidth() / 2, DP(88));
		btn_unlock.setClickScale(1.2f);
		gameReborn_Menu.runAction(getActionShake());
		gameReborn_Menu.autoRelease(true);
		gameReborn_Menu.runAction(move);
		gameReborn_Menu.setPosition(-10000, -10000);
		super.addChild(gameReborn_Menu);
		Label _content = Label.make("是否花费 1 元复活");
		gameReborn_Menu.addChild(_content);
		_content.setPosition(gameReborn_Menu.getWidth() / 2, DP(300));
		Label _zifei = Label.make("继续游戏");
		gameReborn_Menu.addChild(_zifei);
		_zifei.setPosition(gameReborn_Menu.getWidth() / 2, DP(270));
	}

	/**
	 * Closing the reborn dialog hides it and opens the gift panel in its place.
	 */
	public void onCloseReborn() {
		gameReborn_Menu.setVisible(false);
		gameReborn_Menu.autoRelease(true);
		show_gift();
	}

	/**
	 * Hides the dialog and starts a PayMM payment with the shown callback. On success the defeat
	 * box goes away and the level resumes with a fresh 90 s, keeping the current score. firstOver
	 * is reset so timeOver can end the resumed run.
	 */
	public void onClickReborn() {
		gameReborn_Menu.setVisible(false);
		gameReborn_Menu.autoRelease(true);
		ICheckPointCallBack callBack = new ICheckPointCallBack() {
			@Override
			public void onPast() {
				switch_notDealBack = false;
				garraLix.setEnabled(true);
				garraLix.setGestureEnabled(true);
				defeat.setVisible(false);
				defeat.autoRelease(true);
				isPlaying = true;
				currentTime = 90;
				firstOver = true;
				isPauseClient = false;
				btn_pause.setEnabled(true);
				btn_pause.setGestureEnabled(true);
				if (UserData.getInstance().isVolOn) {
					AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg",
							false);
				}
				playReadyGo();
			}

			@Override
			public void onFailed() {
				show_gift();
			}
		};
		PayMM.payByMM(MainActivity._mainInstance, callBack, "pay_fuhuo");
	}

	/**
	 * Same resume steps as onClickReborn, but gated by ActivationManager's reborn checkpoint
	 * instead of a payment.
	 */
	public void onClientResurrect() {
		ActivationManager.getInstance().checkPoint_reborn(
				new ICheckPointCallBack() {
					@Override
					public void onPast() {
						switch_notDealBack = false;
						garraLix.setEnabled(true);
						garraLix.setGestureEnabled(true);
						defeat.setVisible(false);
						defeat.autoRelease(true);
						isPlaying = true;
						currentTime = 90;
						firstOver = true;
						isPauseClient = false;
						btn_pause.setEnabled(true);
						btn_pause.setGestureEnabled(true);
						if (UserData.getInstance().isVolOn)
							AudioManager.preloadEffect(
									"music/buttonsound/buttonsound.ogg", false);
						playReadyGo();
					}

					@Override
					public void onFailed() {
						show_gift();
					}
				});
	}

	public void onClientEnd() {
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(
				new TGLX_ChooseLevel());
		this.autoRelease(true);
		if (UserData.getInstance().isVolOn)
			AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg",
					false);
	}

	/**
	 * Builds the pause box with continue and end buttons and paired music and sound toggles. Each
	 * pair sits at one spot and only the button matching the current UserData setting is visible.
	 * The box is added at z-order 300, and the play area is frozen until onContinueClient.
	 */
	private void addPauseBox() {
		pauseBox = Sprite.make(Texture2D
				.makePNG("ui/game/pause/game_pause_bg.png"));
		Sprite b_continue = Sprite.make(Texture2D
				.makePNG("ui/game/pause/btn_continue.png"));
		Sprite b_end = Sprite.make(Texture2D
				.makePNG("ui/game/pause/btn_end.png"));

		Button btn_continue = Button.make(b_continue, null, null, null, this,
				"onContinueClient");
		Button btn_end = Button
				.make(b_end, null, null, null, this, "onEndClient");

		pauseBox.addChild(btn_continue);
		pauseBox.addChild(btn_end);
		btn_continue.setPosition(pauseBox.getWidth() / 2, DP(200));
		btn_end.setPosition(pauseBox.getWidth() / 2, DP(100));

		Sprite btn_music = Sprite.make(Texture2D
				.makePNG("ui/game/pause/button_music.png"));
		Sprite btn_music_close = Sprite.make(Texture2D
				.makePNG("ui/game/pause/button_music_close.png"));
		Sprite btn_vol = Sprite.make(Texture2D
				.makePNG("ui/game/pause/button_vol.png"));
		Sprite btn_vol_close = Sprite.make(Texture2D
				.makePNG("ui/game/pause/button_vol_close.png"));
		bt_music = Button.make(btn_music, null, null, null, this,
				"onMusicOff");
		bt_music_close = Button.make(btn_music_close, null, null, null, this,
				"onMusicOn");
		bt_vol = Button.make(btn_vol, null, null, null, this, "onVolOff");
		bt_vol_close = Button.make(btn_vol_close, null, null, null, this,
				"onVolOn");
		bt_music.setClickScale(1.2f);
		bt_music_close.setClickScale(1.2f);
		bt_vol.setClickScale(1.2f);
		bt_vol_close.setClickScale(1.2f);
		pauseBox.addChild(bt_music);
		pauseBox.addChild(bt_music_close);
		pauseBox.addChild(bt_vol);
		pauseBox.addChild(bt_vol_close);
		bt_music.setPosition(pauseBox.getWidth() / 2 - DP(50), DP(270));
		bt_music_close.setPosition(pauseBox.getWidth() / 2 - DP(50), DP(270));
		bt_vol.setPosition(pauseBox.getWidth() / 2 + DP(50), DP(270));
		bt_vol_close.setPosition(pauseBox.getWidth() / 2 + DP(50), DP(270));

		if (UserData.getInstance().isBg_MusicOn) {
			bt_music.setVisible(true);
			bt_music_close.setVisible(false);
		} else {
			bt_music.setVisible(false);
			bt_music_close.setVisible(true);
		}

		if (UserData.getInstance().isVolOn) {
			bt_vol.setVisible(true);
			bt_vol_close.setVisible(false);
		} else {
			bt_vol.setVisible(false);
			bt_vol_close.setVisible(true);
		}

		pauseBox.setPosition(-10000, -10000);
		pauseBox.runAction(getActionShake());
		super.addChild(pauseBox, 300);
		garraLix.setEnabled(false);
		garraLix.setGestureEnabled(false);
		isPlaying = false;
	}

	/**
	 * Turns background music on and swaps which toggle is visible; the next four handlers follow
	 * the same swap pattern for music off and sound on/off.
	 */
	public void onMusicOn() {
		UserData.getInstance().isBg_MusicOn = true;
		bt_music.setVisible(true);
		bt_music_close.setVisible(false);

		if (UserData.getInstance().isBg_MusicOn)
			AudioManager.playBackgroundMusic("music/background/background2.mp3",
					false, -1);
	}

	public void onMusicOff() {
		UserData.getInstance().isBg_MusicOn = false;
		bt_music.setVisible(false);
		bt_music_close.setVisible(true);
		AudioManager.stopBackgroundMusic();
	}

	public void onVolOn() {
		UserData.getInstance().isVolOn = true;
		bt_vol.setVisible(true);
		bt_vol_close.setVisible(false);
		AudioManager.removeAllEffects();
	}

	public void onVolOff() {
		UserData.getInstance().isVolOn = false;
		bt_vol.setVisible(false);
		bt_vol_close.setVisible(true);
		if (UserData.getInstance().isVolOn) {
			AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg",
					false);
		}
	}

	/**
	 * Closes the pause box and re-enables the play area; during a tutorial isPlaying is left
	 * false, so the countdown stays frozen.
	 */
	public void onContinueClient() {
		if (!isTutLevel)
			isPlaying = true;
		switch_notDealBack = false;
		pauseBox.setVisible(false);
		pauseBox.autoRelease(true);
		isPauseClient = false;
		garraLix.setEnabled(true);
		garraLix.setGestureEnabled(true);
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
	}

	/**
	 * Leaving from pause records currentScore as a highest-score candidate but awards no stars and
	 * no unlock.
	 */
	public void onEndClient() {
		PlayerScore_Library.getInstance()
				.getPlayerScore(currentLevel.bianHao)
				.setHighestScore(currentScore);
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(
				new TGLX_ChooseLevel());
		this.autoRelease(true);
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
	}

	/**
	 * Builds the level for the given Level_Library index. The order matters: addBackGround creates
	 * btn_pause and timeBar, addGameArea creates garraLix, and both must exist before listeners,
	 * the schedule and the tutorial choice use them.
	 */
	public TGLX_Game(int index) {
		Ant.getInstance().showOrHideFloatView(false);
		// The last level skips the newest-level check, so isNewLevel keeps its default of false.
		if(index == Level_Library.getInstance().getListSize() - 1){
			
		}else{
			if(index == PlayerScore_Library.getInstance().getLatestBianHao()){
				isNewLevel = true;
			}else{
				isNewLevel = false;
			}
		}
		setKeyEnabled(true);
		if (UserData.getInstance().isBg_MusicOn)
		{
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic("music/background/background2.mp3",
					false, -1);
		}
		windowSize = Director.getInstance().getWindowSize();
		currentLevel = Level_Library.getInstance().getLevel(
				index);
		addBackGround();
		addGameArea();
		addActivationUI();
		// Scores each eaten group by its size: up to 4 items earn 10 each, up to 8 earn 20, 12
		// earn 30, 16 earn 50, 20 earn 100, 24 earn 150, and more earn 250. Larger tiers also show
		// a praise banner, and a floating label rises DP(150) from each eaten item. Ten items
		// score 10 × 30 = 300 and show the Cool banner.
		garraLix.addListner_ItemEaten(new IL_RaiyDayCore_onEat() {
			@Override
			public void onEat(ArrayList<Item> eaten) {
				playEffectEaten();
				int item_count = eaten.size();

				PFont font = new PFont(
						Texture2D.makePNG("ui/number2.png"), "234567890+1", 28,
						34);

				int aScore;
				if (item_count <= 4) {
					aScore = 10;
				} else if (item_count <= 8) {
					aScore = 20;
					playGood();
				} else if (item_count <= 12) {
					aScore = 30;
					playCool();
				} else if (item_count <= 16) {
					aScore = 50;
					playAwesome();
				} else if (item_count <= 20) {
					aScore = 100;
					playYouAreGenius();
				} else if (item_count <= 24) {
					aScore = 150;
					playTyrantMakeFriends();
				} else {
					aScore = 250;
					playGodDown();
				}

				for (int i = 0; i < item_count; i++) {
					PFontLable s_label = new PFontLable(font, ""
							+ aScore);
					if (aScore >= 100) {
						s_label.setScale(0.7f);
					}
					float positionX = eaten.get(i).getPositionX();
					float positionY = eaten.get(i).getPositionY();
					s_label.runAction(MoveTo.make(1.0f, positionX, positionY
							+ DP(50), eaten.get(i).getPositionX(), eaten
							.get(i).getPositionY()
							+ DP(200)));
					addAnimePlayer(new AnimePlayer(new Anime_Action(s_label)));
				}

				// Tutorial eats animate but do not change the score.
				if (!isTutLevel)
					currentScore += item_count * aScore;
			}

			private void playEffectEaten() {
				if (UserData.getInstance().isVolOn)
					AudioManager.playEffect("music/game/candy_land1.wav", false);
			}
		});
		// Picks a sound by prop type. A Prop_Time also adds 10 s and floats the +10 sprite from
		// the eaten item, still subject to the 91 s clamp in update.
		garraLix.addListner_Prop(new IL_RaiyDayCore_onProp() {
			@Override
			public void onEaten(Prop prop, Item item) {
				if (prop instanceof Prop_Heng) {
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect("music/game/candy_land2.wav",
								false);
					}
				} else if (prop instanceof Prop_Ice) {
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect("music/game/candy_land3.wav",
								false);
					}
				} else if (prop instanceof Prop_Magic) {
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect("music/game/candy_land4.wav",
								false);
					}
				} else if (prop instanceof Prop_Shi) {
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect("music/game/candy_land2.wav",
								false);
					}
				} else if (prop instanceof Prop_Shu) {
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect("music/game/candy_land3.wav",
								false);
					}
				} else if (prop instanceof Prop_Time) {
					currentTime += 10;
					playAddTime(item.getPositionX(), item.getPositionY());
					if (UserData.getInstance().isVolOn) {
						AudioManager.playEffect(
								"music/game/sound_add_time.ogg", false);
					}
				}
			}
		});

		garraLix.addListner_onNewItemFallDone(new IL_RaiyDayCore_onNewItemFallDone() {
			@Override
			public void onNewItemFallDone() {
				if (UserData.getInstance().isVolOn) {
					AudioManager.playEffect("music/game/movedown.ogg", false);
				}
			}
		});

		// Registers update(float) with the engine; the 0.0f is only the argument slot the engine
		// fills with the frame delta.
		schedule(new TargetSelector(this, "update(float)",
				new Object[] { 0.0f }));

		setPhysicalStrengthUI(ActivationManager.getInstance()
				.getPhysicalStrength());
		ActivationManager acManager = ActivationManager.getInstance();
		// Clears listeners left on the shared ActivationManager by an earlier scene before adding
		// this scene's two, so the old scene is not called back.
		acManager.removeAllListaner();
		acManager
				.addListner_onRestorationRemainTimeChanged(new IL_ActivationManager_onRestorationRemainTimeChanged() {
					@Override
					public void onRestorationRemainTimeChanged(long remainTimeMS) {
						setRemainingTimeUI(remainTimeMS);
					}
				});
		acManager
				.addListner_onPhysicalStrengthChanged(new IL_ActivationMager_onPhysicalStrengthChanged() {
					@Override
					public void onPhysicalStrengthChanged(int newValue) {
						setPhysicalStrengthUI(newValue);
						if (ActivationManager.getInstance()
								.isPhysicalStrengthMax()) {
							remainingTime.setVisible(false);
						} else {
							remainingTime.setVisible(true);
						}
					}
				});

		if (currentLevel.bianHao <= 8) {
			bt_addTime.setVisible(true);
			bt_reset.setVisible(true);
			// The returned text is captured by the tutorial-done listener below; for levels 7 and
			// 8 the prop button handlers supply their own text instead.
			String message = startTutLevel();
			if (currentLevel.bianHao <= 6) {
				garraLix.addListner_onTutDone(new IL_RaiyDayCore_onTutDone() {
					@Override
					public void onTutDone() {
						runAction(Sequence.make(DelayTime.make(0.75f), CallFunc.make(new TargetSelector(
								TGLX_Game.this, "addTutDoneBox(String)", new Object[] { message }))));

					}
				});
			}
		} else {
			// garraLix.start() runs here and again inside start().
			garraLix.start();
			start();
		}

	}

	@Override
	protected boolean onBackButton() {
		return true;
	}

	/**
	 * The back key opens the pause box only when no other panel has set switch_notDealBack.
	 */
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (switch_notDealBack != true) {
				onPauseClient();
			}
		}
		return super.wyKeyDown(event);
	}

	/**
	 * Converts a density-independent size to pixels through the engine, so layout offsets scale
	 * with the screen.
	 */
	private float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}

	/**
	 * Begins timed play with a full 90 s: enables the pause button and the play area, starts the
	 * play area and shows the ready/go animation.
	 */
	private void start() {
		btn_pause.setEnabled(true);
		btn_pause.setGestureEnabled(true);
		currentTime = 90;
		isPlaying = true;
		garraLix.setEnabled(true);
		garraLix.setGestureEnabled(true);
		garraLix.start();
		playReadyGo();
	}

	/**
	 * Shows "ready" scaled from 0.5 to 1.5 over 0.5 s. The "go" sprite is added only from the
	 * first player's end callback, so the two play one after the other.
	 */
	private void playReadyGo() {
		Sprite ready = Sprite.make(Texture2D
				.makePNG("ui/game/ready.png"));
		Sprite go = Sprite
				.make(Texture2D.makePNG("ui/game/go.png"));
		ready.setPosition(windowSize.width / 2, windowSize.height / 2);
		ready.runAction(ScaleTo.make(0.5f, 0.5f, 1.5f));
		go.setPosition(windowSize.width / 2, windowSize.height / 2);
		go.runAction(ScaleTo.make(0.5f, 0.5f, 2f));

		AnimePlayer animePlayer = new AnimePlayer(new Anime_Action(ready));
		addAnimePlayer(animePlayer);
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/game/readygo.ogg", false);
		}
		animePlayer.addListner_onEnd(new IL_AnimePlayer_onEnd() {
			@Override
			public void onEnd() {
				addAnimePlayer(new AnimePlayer(new Anime_Action(go)));
			}
		});
	}

	/**
	 * Pulse-and-fade effect shared by the banners: five 0.1 s scale steps, then a 0.5 s fade, 1.0
	 * s in total.
	 */
	private Action getAction() {
		return Sequence.make(

				ScaleTo.make(0.1f, 1.5f, 1.0f),

				ScaleTo.make(0.1f, 1.0f, 1.3f),

				ScaleTo.make(0.1f, 1.3f, 1.0f),

				ScaleTo.make(0.1f, 1.0f, 1.2f),

				ScaleTo.make(0.1f, 1.2f, 0.9f),

				FadeOut.make(0.5f));
	}

	/**
	 * Praise banners (this and the next five) differ only by texture; each is placed DP(200) below
	 * the top of the window, centred horizontally.
	 */
	private void playGood() {
		Sprite good = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_1.png"));
		good.runAction(getAction());
		good.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(good)));
	}

	private void playCool() {
		Sprite cool = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_2.png"));
		cool.runAction(getAction());
		cool.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(cool)));
	}

	private void playAwesome() {
		Sprite inconceivable = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_4.png"));
		inconceivable.runAction(getAction());
		inconceivable
				.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(inconceivable)));
	}

	private void playYouAreGenius() {
		Sprite inconceivable = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_5.png"));
		inconceivable.runAction(getAction());
		inconceivable
				.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(inconceivable)));
	}

	private void playTyrantMakeFriends() {
		Sprite inconceivable = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_6.png"));
		inconceivable.runAction(getAction());
		inconceivable
				.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(inconceivable)));
	}

	private void playGodDown() {
		Sprite inconceivable = Sprite.make(Texture2D
				.makePNG("ui/game/game_effect_7.png"));
		inconceivable.runAction(getAction());
		inconceivable
				.setPosition(windowSize.width / 2, windowSize.height - DP(200));
		addAnimePlayer(new AnimePlayer(new Anime_Action(inconceivable)));
	}

	/**
	 * Floats the +10 sprite from (x, y) up to DP(200) below the top of the window over 1 s; the
	 * off-screen start position is overwritten once MoveTo begins.
	 */
	private void playAddTime(float x, float y) {
		Sprite addTime = Sprite.make(Texture2D
				.makePNG("ui/game/add10s.png"));
		addTime.setPosition(-10000, -10000);
		addTime.runAction(MoveTo.make(1.0f, x, y, x, windowSize.height
				- DP(200)));
		addAnimePlayer(new AnimePlayer(new Anime_Action(addTime)));
	}

	/**
	 * Called by name through TargetSelector after the 0.75 s delay. It freezes the play area,
	 * hides both prop buttons and shows the given text with retry and start buttons.
	 */
	public void addTutDoneBox(String text) {
		garraLix.setEnabled(false);
		garraLix.setGestureEnabled(false);
		bt_addTime.setVisible(false);
		bt_reset.setVisible(false);
		tutDoneBox = Sprite
				.make(Texture2D
						.makePNG("ui/game/tutDoneBox/guid_panel.png"));
		Sprite retry = Sprite
				.make(Texture2D
						.makePNG("ui/game/tutDoneBox/btn_retry.png"));
		Sprite start = Sprite
				.make(Texture2D
						.makePNG("ui/game/tutDoneBox/btn_start.png"));
		Label tutLabel = Label.make(text);
		tutLabel.setFontSize(28);
		tutLabel.setLineWidth(300);
		Button btn_retry = Button.make(retry, null, null, null, this,
				"onTutDoneBox_retry");
		Button btn_start = Button.make(start, null, null, null, this,
				"onTutDoneBox_start");
		btn_retry.setPosition(tutDoneBox.getWidth() / 2, DP(160));
		btn_start.setPosition(tutDoneBox.getWidth() / 2, DP(80));
		tutDoneBox.addChild(btn_retry);
		tutDoneBox.addChild(btn_start);
		tutLabel.setPosition(tutDoneBox.getWidth() / 2, DP(280));
		tutDoneBox.addChild(tutLabel);
		tutDoneBox.setPosition(-10000, -10000);
		tutDoneBox.runAction(getActionShake());
		super.addChild(tutDoneBox);
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/game/win.ogg", false);
		}
	}

	private void removeTutDoneBox() {
		super.removeChild(tutDoneBox, true);
	}

	/**
	 * Retrying replays the same level's tutorial: its is_pass flag is cleared first, so
	 * startTutLevel restarts the tutorial instead of calling start().
	 */
	public void onTutDoneBox_retry() {
		removeTutDoneBox();
		garraLix.setEnabled(true);
		garraLix.setGestureEnabled(true);
		UserData.getInstance().is_pass[currentLevel.bianHao] = false;
		startTutLevel();
	}

	/**
	 * Ends the tutorial and begins normal timed play with the prop buttons shown again.
	 */
	public void onTutDoneBox_start() {
		isTutLevel = false;
		removeTutDoneBox();
		garraLix.setEnabled(true);
		garraLix.setGestureEnabled(true);
		bt_addTime.setVisible(true);
		bt_reset.setVisible(true);
		garraLix.start();
		start();
	}

	// 动画
	private Sequence getActionShake() {
		FiniteTimeAction action1 = MoveTo.make(0.01f, windowSize.width / 2,
				windowSize.height + DP(400), windowSize.width / 2, DP(
						600));
		FiniteTimeAction action2 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				600), windowSize.width / 2, DP(200));
		FiniteTimeAction action3 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				200), windowSize.width / 2, DP(550));
		FiniteTimeAction action4 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				550), windowSize.width / 2, DP(250));
		FiniteTimeAction action5 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				250), windowSize.width / 2, DP(500));
		FiniteTimeAction action6 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				500), windowSize.width / 2, DP(300));
		FiniteTimeAction action7 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				300), windowSize.width / 2, DP(450));
		FiniteTimeAction action8 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				450), windowSize.width / 2, DP(350));
		FiniteTimeAction action9 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				350), windowSize.width / 2, DP(425));
		FiniteTimeAction action10 = MoveTo.make(0.1f, windowSize.width / 2, DP(
				425), windowSize.width / 2, DP(400));

		Sequence actionShake = Sequence.make(action1, action2, action3,
				action4, action5, action6, action7, action8, action9, action10);
		return actionShake;
	}
}
