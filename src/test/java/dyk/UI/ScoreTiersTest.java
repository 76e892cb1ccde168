/*
 * Checks the points a clear earns for its size by sending item-eaten events straight to the game,
 * bypassing the board. Each clear of n items scores n times the per-item value of its tier.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Director;

import GarraLix.Item;

@RunWith(RobolectricTestRunner.class)
public class ScoreTiersTest {

	/**
	 * Puts a TGLX_Game for the given level straight onto the Director, skipping the map and its
	 * start panel, then runs 0.5 s of frames.
	 */
	private TGLX_Game enter(int level) {
		Host.launch();
		TGLX_Game game = new TGLX_Game(level);
		Director.getInstance().replaceScene(game);
		Host.run(0.5);
		return game;
	}

	/**
	 * Publishes n new Blue items as one eaten group, as a single clear of n.
	 */
	private void eat(TGLX_Game game, int n) {
		ArrayList<Item> eaten = new ArrayList<Item>();
		for (int i = 0; i < n; i++)
			eaten.add(new Item(Item.Type.Blue));
		game.garraLix.publishEvent_ItemEaten(eaten);
	}

	@Test
	public void clearOfNItemsScoresNTimesItsTier() {
		TGLX_Game game = enter(20);
		// Per-item values by size: 2 to 4 score 10, 5 to 8 score 20, 9 to 12 score 30, 13 to 16
		// score 50, 17 to 20 score 100, 21 to 24 score 150, and 25 up to 49 score 250. For
		// example, 13 items score 13 × 50 = 650.
		int[][] tiers = { { 2, 10 }, { 4, 10 }, { 5, 20 }, { 8, 20 }, { 9, 30 }, { 12, 30 }, { 13, 50 },
				{ 16, 50 }, { 17, 100 }, { 20, 100 }, { 21, 150 }, { 24, 150 }, { 25, 250 }, { 49, 250 } };
		for (int[] t : tiers) {
			int before = game.currentScore;
			eat(game, t[0]);
			assertEquals("clear of " + t[0], t[0] * t[1], game.currentScore - before);
		}
	}

	@Test
	public void tutorialClearScoresNothing() {
		TGLX_Game game = enter(0);
		// On level 0, the tutorial, a clear of 9 adds nothing to the score.
		eat(game, 9);
		assertEquals(0, game.currentScore);
	}
}
