/*
 * Drives the in-game buttons (add time, reset, pause and its choices) and the back key through
 * Host taps on a running level. Each test checks game fields, ActivationManager counts and the
 * "TGLX" preferences together. Props start at 3, so a single use should leave 2. Most tests enter
 * through Host.enterLevel1 with the tutorial marked seen, which builds a fresh MainActivity and
 * runs 2 s of frames so the clock is already ticking.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import GarraLix.ChessBoard;
import GarraLix.Item;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;
import pay.activity.PayMM;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class GameButtonsTest {

	/**
	 * Some tests turn the paid flag on, so it is cleared after each test and the next one starts
	 * unpaid.
	 */
	@After
	public void unpay() {
		PayMM.setPaid(false);
	}

	/**
	 * Collects all 49 cells, x outer and y inner, so two calls on an unchanged board give equal
	 * lists in the same order.
	 */
	private static List<Item> cells(ChessBoard b) {
		List<Item> l = new ArrayList<Item>();
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				l.add(b.getItem(x, y));
		return l;
	}

	@Test
	public void addTimeButtonUsesAPropAndAddsTenSeconds() {
		TGLX_Game game = Host.enterLevel1(true, 2);
		// 50 + 10 = 60. The 0.2 tolerance covers the roughly 0.1 s of frames that one tap runs
		// while the clock keeps counting down.
		game.currentTime = 50;
		Host.tap(420, 570);
		assertEquals(60, game.currentTime, 0.2);
		assertEquals(2, ActivationManager.getInstance().getPorpCount_AddTime());
		// The default of -1 tells a missing key apart from a saved 2, so this proves the new count
		// was written at once.
		assertEquals(2, Host.prefs().getInt("propCount_AddTime", -1));
		assertEquals("2", game.addTime_count.getText());
	}

	// Level 9's tutorial starts at 5 s and ends with the add-time prop; its done box is built on the frames only.
	@Test
	public void addTimeTutorialOnLevel9AddsTenSecondsThenShowsItsDoneBox() throws Exception {
		Host.launch();
		// Opens levels 0 to 8, so the map button at x = 290 leads to a level rather than a lock.
		for (int i = 0; i <= 8; i++)
			PlayerScore_Library.getInstance().getPlayerScore(i).isOpen = true;
		// An unpassed index 8 makes the level start as a tutorial.
		UserData.getInstance().is_pass[8] = false;
		PayMM.setPaid(true);
		Host.startLevel(290, 2);
		TGLX_Game game = (TGLX_Game) Host.scene();
		assertEquals(8, game.currentLevel.bianHao);
		assertTrue(game.isTutLevel);
		Host.tap(420, 570);
		// Zero tolerance means the tutorial clock did not move during the tap's frames: exactly 5
		// + 10.
		assertEquals(15, game.currentTime, 0);
		// A real second with no frames must leave the box unbuilt. The one second of frames that
		// follows builds it.
		Thread.sleep(1000);
		assertNull(game.tutDoneBox);
		Host.run(1);
		assertNotNull(game.tutDoneBox);
	}

	@Test
	public void addTimeWithNoPropLeftOpensGiftShop() throws Exception {
		TGLX_Game game = Host.enterLevel1(true, 2);
		// With the count at zero, the same tap opens the shop node "gf" instead of adding time.
		ActivationManager.getInstance().setPorpCount_AddTime(0);
		float before = game.currentTime;
		Host.tap(420, 570);
		assertTrue(((Node) Host.field(game, "gf")).isVisible());
		// The clock still dropped during the tap's frames, so no time was added.
		assertTrue(game.currentTime < before);
	}

	@Test
	public void resetButtonUsesAPropAndShufflesTheBoard() throws Exception {
		TGLX_Game game = Host.enterLevel1(true, 2);
		// The board is a private field, so it is read by reflection.
		ChessBoard b = (ChessBoard) Host.field(game.garraLix, "chessBoard");
		List<Item> before = cells(b);
		Host.tap(30, 570);
		assertEquals(2, ActivationManager.getInstance().getPropCount_Reset());
		assertEquals(2, Host.prefs().getInt("propCount_Reset", -1));
		List<Item> after = cells(b);
		// As sets the 49 items are the same, so nothing was added or lost. As ordered lists they
		// differ, so the items moved.
		assertEquals(new HashSet<Item>(before), new HashSet<Item>(after));
		assertNotEquals(before, after);
	}

	@Test
	public void pauseStopsTheClockAndContinueRestartsIt() {
		TGLX_Game game = Host.enterLevel1(true, 2);
		// (440, 760) is the pause button near the top right.
		Host.tap(440, 760);
		assertNotNull(game.pauseBox);
		float paused = game.currentTime;
		Host.run(1);
		// A full second of frames with the box open takes exactly nothing off the clock.
		assertEquals(paused, game.currentTime, 0);
		// (240, 430) is Continue inside the pause box.
		Host.tap(240, 430);
		assertFalse(game.pauseBox.isVisible());
		Host.run(0.5);
		// Half a second of frames must take more than 0.4 s off the clock again.
		assertTrue(game.currentTime < paused - 0.4f);
	}

	@Test
	public void pauseEndReturnsToMap() {
		Host.enterLevel1(true, 2);
		Host.tap(440, 760);
		Host.run(1);
		// (240, 330) is the End choice in the pause box; 0.1 s of frames lets the scene switch.
		Host.tap(240, 330);
		Host.run(0.1);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
	}

	@Test
	public void backKeyOpensPauseOnceAndStaysInGame() {
		TGLX_Game game = Host.enterLevel1(true, 2);
		Host.back();
		Sprite box = game.pauseBox;
		assertNotNull(box);
		assertFalse(game.isPlaying);
		Host.run(1);
		// A second back press must neither build another box, leave the game scene nor finish the
		// activity.
		Host.back();
		assertSame(box, game.pauseBox);
		assertSame(game, Host.scene());
		assertFalse(Host.controller.get().isFinishing());
	}
}
