package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import GarraLix.ChessBoard;
import GarraLix.Item;
import dyk.TGLX.UserData;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/** Enters level 1 from the map and lets the board fall into place. */
	private static TGLX_Game enterLevel1(boolean tutorialSeen) {
		Host.launch();
		UserData.getInstance().is_pass[0] = tutorialSeen;
		Host.tap(250, 350);
		Host.run(0.1);
		Host.tap(90, 400);
		Host.run(1.1);
		Host.tap(240, 258);
		Host.run(2);
		return (TGLX_Game) Host.scene();
	}

	private static ChessBoard board(TGLX_Game game) throws Exception {
		Field f = game.rdc.getClass().getDeclaredField("chessBoard");
		f.setAccessible(true);
		return (ChessBoard) f.get(game.rdc);
	}

	/** Drags through the centres of the cells given as cx, cy pairs. */
	private static void dragCells(int... c) {
		float[] xy = new float[c.length];
		for (int i = 0; i < c.length; i += 2) {
			xy[i] = 38 + 68 * c[i];
			xy[i + 1] = 99 + 68 * c[i + 1];
		}
		Host.drag(xy);
	}

	@Test
	public void dragAlongFiveLinkedBlueItemsClearsThemScoresTwentyEachAndRefills() throws Exception {
		TGLX_Game game = enterLevel1(true);
		ChessBoard b = board(game);
		List<Item> linked = new ArrayList<Item>();
		for (int x = 0; x < 5; x++) {
			Item item = b.getItem(x, 0);
			item.type = Item.Type.Blue;
			item.prop = null;
			linked.add(item);
		}
		b.getItem(5, 0).type = Item.Type.Red;
		b.getItem(5, 0).prop = null;
		dragCells(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0);
		Host.run(0.1);
		assertEquals(100, game.currentScore);
		assertEquals("100", game.current_score_label.getText());
		Host.run(1.5);
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++) {
				assertNotNull(b.getItem(x, y));
				assertFalse(linked.contains(b.getItem(x, y)));
			}
		assertTrue(b.isAllItemStatic());
	}

	@Test
	public void level1TutorialGuidedDragShowsDoneBoxAndStartBeginsTheClock() throws Exception {
		TGLX_Game game = enterLevel1(false);
		assertTrue(game.isTutLevel);
		dragCells(2, 2, 3, 2, 4, 3, 4, 4, 4, 5, 5, 6, 6, 5, 5, 4, 6, 3);
		for (int i = 0; i < 60 && game.tutDoneBox == null; i++) {
			Thread.sleep(50);
			Host.run(0.05);
		}
		assertNotNull(game.tutDoneBox);
		assertFalse(game.isPlaying);
		Host.run(1);
		Host.tap(240, 300);
		assertFalse(game.isTutLevel);
		assertTrue(game.isPlaying);
		assertTrue(game.currentTime > 89);
	}
}
