/*
 * Plays level 1 through real drags on the board. One test checks how a chain clear scores and
 * refills. The other walks through the level 1 tutorial's done box, first by retrying and then by
 * starting the timed game. Board cells are set or read directly on the private ChessBoard, and
 * drags go through Host.dragCells so they run the same touch path a player uses.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Sprite;

import GarraLix.ChessBoard;
import GarraLix.Item;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void dragAlongFiveLinkedBlueItemsClearsThemScoresTwentyEachAndRefills() throws Exception {
		TGLX_Game game = Host.enterLevel1(true, 2);
		ChessBoard b = (ChessBoard) Host.field(game.garraLix, "chessBoard");
		List<Item> linked = new ArrayList<Item>();
		// The first five cells of row 0 become Blue with their props cleared, so they form one
		// chain.
		for (int x = 0; x < 5; x++) {
			Item item = b.getItem(x, 0);
			item.type = Item.Type.Blue;
			item.prop = null;
			linked.add(item);
		}
		// A Red cell at (5, 0) ends the drag without joining the chain, so only five items count.
		b.getItem(5, 0).type = Item.Type.Red;
		b.getItem(5, 0).prop = null;
		Host.dragCells(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0);
		Host.run(0.1);
		// Five items at 20 each: 5 × 20 = 100, shown on the score label as well.
		assertEquals(100, game.currentScore);
		assertEquals("100", game.current_score_label.getText());
		// After 1.5 s every cell is filled again, none of the five cleared items is back, and the
		// board has settled.
		Host.run(1.5);
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++) {
				assertNotNull(b.getItem(x, y));
				assertFalse(linked.contains(b.getItem(x, y)));
			}
		assertTrue(b.isAllItemStatic());
	}

	@Test
	public void level1TutorialDoneBoxRetryReplaysTheTutorialAndStartBeginsTheClockWithProps() throws Exception {
		// Passing false leaves level 1's tutorial unseen, so the level starts as a tutorial.
		TGLX_Game game = Host.enterLevel1(false, 2);
		assertTrue(game.isTutLevel);
		Sprite first = playTutorialToDoneBox(game, null);
		Host.run(1);
		// (240, 380) is Retry in the done box. The tutorial restarts, and the old box is detached
		// (its parent is null).
		Host.tap(240, 380);
		assertTrue(game.isTutLevel);
		assertFalse(game.isPlaying);
		assertNull(Host.field(first, "parent"));
		Host.run(2);
		// The replay must build a new done box, different from the first one.
		playTutorialToDoneBox(game, first);
		assertFalse(game.isPlaying);
		Host.run(1);
		// (240, 300) is Start in the done box. It ends the tutorial and starts the clock from
		// about 90 s, with both prop buttons shown.
		Host.tap(240, 300);
		assertFalse(game.isTutLevel);
		assertTrue(game.isPlaying);
		assertTrue(game.currentTime > 89);
		assertTrue(game.bt_addTime.isVisible() && game.bt_reset.isVisible());
	}

	/**
	 * Drags the guided path of level 1's tutorial and waits for a done box other than the given one,
	 * which is built on the frames only.
	 */
	private static Sprite playTutorialToDoneBox(TGLX_Game game, Sprite previous) throws Exception {
		// The guided path as cell pairs (x, y), starting at (2, 2) and ending at (6, 3).
		Host.dragCells(2, 2, 3, 2, 4, 3, 4, 4, 4, 5, 5, 6, 6, 5, 5, 4, 6, 3);
		// A real second with no frames must leave the box unchanged.
		Thread.sleep(1000);
		assertSame(previous, game.tutDoneBox);
		// Up to 60 × 0.05 = 3 s of frames is allowed for the new box to appear.
		for (int i = 0; i < 60 && game.tutDoneBox == previous; i++)
			Host.run(0.05);
		assertNotNull(game.tutDoneBox);
		assertNotSame(previous, game.tutDoneBox);
		return game.tutDoneBox;
	}
}
