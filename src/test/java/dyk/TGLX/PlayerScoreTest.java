/*
 * Tests star counting against level 0's thresholds, keeping of the best result, and the
 * highest-open-level lookup.
 */
package dyk.TGLX;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerScoreTest {

	// Level 0 needs 300, 450 and 600 for one, two and three stars.
	@Test
	public void starsCountTheThresholdsReached() {
		// 449 is one short of the two-star mark; 5000 stays at 3 since the count stops there.
		int[] scores = { 299, 300, 449, 450, 600, 5000 };
		int[] stars = { 0, 1, 1, 2, 3, 3 };
		for (int i = 0; i < scores.length; i++) {
			PlayerScore ps = new PlayerScore(0);
			ps.setStar(scores[i]);
			assertEquals("score " + scores[i], stars[i], ps.star);
		}
	}

	@Test
	public void aWorseRunKeepsTheBetterStarsAndScore() {
		PlayerScore ps = new PlayerScore(0);
		ps.setStar(600);
		ps.setHighestScore(600);
		// A worse run lowers neither value, as both setters only raise.
		ps.setStar(300);
		ps.setHighestScore(300);
		assertEquals(3, ps.star);
		assertEquals(600, ps.highestScore);
	}

	@Test
	public void latestLevelIsTheHighestOpenOne() {
		PlayerScore_Library lib = PlayerScore_Library.getInstance();
		assertEquals(0, lib.getLatestBianHao());
		lib.getPlayerScore(5).isOpen = true;
		try {
			// The library is a shared singleton, so level 5 is closed again even if the check
			// fails.
			assertEquals(5, lib.getLatestBianHao());
		} finally {
			lib.getPlayerScore(5).isOpen = false;
		}
	}
}
