/*
 * Runs level 1 out of time with a chosen score, then checks the clear or defeat box and the
 * choices it offers. It covers stars and the next level saved on a clear, stamina spent on a
 * defeat and on retry, the retry and end choices, and revive paid and unpaid. 300 is enough to
 * clear level 1 while 290 is not. The @After clears the paid flag.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import dyk.TGLX.PlayerScore_Library;
import pay.activity.PayMM;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class TimeOverTest {

	@After
	public void unpay() {
		PayMM.setPaid(false);
	}

	/** Enters level 1 (tutorial seen) from the map, sets the score and lets the last half second run out. */
	private static TGLX_Game timeOverWith(int score) {
		// 0.5 s of start-up frames, then 0.5 s left on the clock, then 2 s of frames, so time runs
		// out well inside the run.
		TGLX_Game game = Host.enterLevel1(true, 0.5);
		game.currentScore = score;
		game.currentTime = 0.5f;
		Host.run(2);
		return game;
	}

	@Test
	public void passMarkShowsClearBoxSavesStarAndNextLeadsToLevel2() {
		TGLX_Game game = timeOverWith(300);
		assertNotNull(game.clear);
		assertNull(game.defeat);
		assertFalse(game.isPlaying);
		// A score of 300 gives one star, saved with the high score, and opens level 1 in the
		// preferences. Stamina stays at 5.
		assertEquals(1, PlayerScore_Library.getInstance().getPlayerScore(0).star);
		SharedPreferences sp = Host.prefs();
		assertEquals(1, sp.getInt("star_0", 0));
		assertEquals(300, sp.getInt("highestScore_0", 0));
		assertTrue(sp.getBoolean("isOpen_1", false));
		assertEquals(5, ActivationManager.getInstance().getPhysicalStrength());
		// (340, 290) is Next in the clear box and leads to the map.
		Host.tap(340, 290);
		Host.run(0.1);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
		// the pointer slides to level 2 and opens its start panel by itself
		Host.run(1.6);
		// START on the panel that opened by itself enters level index 1.
		Host.tap(240, 258);
		Host.run(0.1);
		assertEquals(1, ((TGLX_Game) Host.scene()).currentLevel.bianHao);
	}

	@Test
	public void belowPassMarkShowsDefeatBoxAndOpensNothing() {
		TGLX_Game game = timeOverWith(290);
		assertNotNull(game.defeat);
		assertNull(game.clear);
		assertEquals(0, PlayerScore_Library.getInstance().getPlayerScore(0).star);
		assertFalse(PlayerScore_Library.getInstance().getPlayerScore(1).isOpen);
		// A defeat spends one stamina point: 5 to 4. Level 1 stays locked.
		assertEquals(4, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void defeatRetrySpendsStaminaAndRestartsWithHeartsFollowingStamina() {
		TGLX_Game game = timeOverWith(0);
		// (240, 360) is Retry in the defeat box. It builds a new game on level 0 and spends
		// another point: 4 to 3.
		Host.tap(240, 360);
		Host.run(0.1);
		TGLX_Game again = (TGLX_Game) Host.scene();
		assertNotSame(game, again);
		assertEquals(0, again.currentLevel.bianHao);
		assertEquals(3, ActivationManager.getInstance().getPhysicalStrength());
		Sprite heart = again.heart1;
		// A stamina change replaces the game's heart sprites, so heart1 is a new object.
		ActivationManager.getInstance().changedPhysicalStrength(1, false);
		assertNotSame(heart, again.heart1);
	}

	@Test
	public void clearRetryRestartsWithoutSpendingStamina() {
		TGLX_Game game = timeOverWith(300);
		// (240, 290) is Retry in the clear box. It builds a new game and leaves stamina at 5.
		Host.tap(240, 290);
		Host.run(0.1);
		assertNotSame(game, Host.scene());
		assertTrue(Host.scene() instanceof TGLX_Game);
		assertEquals(5, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void defeatEndReturnsToMap() {
		timeOverWith(0);
		// (240, 285) is End in the defeat box and returns to the map.
		Host.tap(240, 285);
		Host.run(0.1);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
	}

	@Test
	public void paidReviveGivesNinetySecondsMore() {
		TGLX_Game game = timeOverWith(0);
		// (240, 100) is Revive. After 1 s of frames, (240, 288) confirms the payment.
		Host.tap(240, 100);
		Host.run(1);
		PayMM.setPaid(true);
		Host.tap(240, 288);
		assertFalse(game.defeat.isVisible());
		assertTrue(game.isPlaying);
		Host.run(1);
		// Paid, the clock restarts at 90 s, so after 1 s of frames it reads between 88 and 90.
		assertTrue(game.currentTime > 88 && game.currentTime < 90);
	}

	@Test
	public void unpaidReviveOpensGiftShop() throws Exception {
		TGLX_Game game = timeOverWith(0);
		Host.tap(240, 100);
		Host.run(1);
		// Unpaid, the confirm opens the shop "gf" while the defeat box stays up and the game stays
		// stopped.
		Host.tap(240, 288);
		assertTrue(((Node) Host.field(game, "gf")).isVisible());
		assertTrue(game.defeat.isVisible());
		assertFalse(game.isPlaying);
	}
}
