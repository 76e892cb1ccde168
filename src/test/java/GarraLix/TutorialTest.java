/*
 * Starting the Link tutorial twice before it is done must leave one set of sprites, which
 * setTutDone removes.
 */
package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dyk.UI.Host;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void tutorialStartedAgainBeforeItIsDoneKeepsOneSetOfSpritesForDoneToRemove() {
		Board b = Board.start();
		b.g.startTut(GarraLix.Tut.Link);
		Host.run(0.1);
		b.g.startTut(GarraLix.Tut.Link);
		Host.run(0.1);
		// Three nodes is one set, so the second start added none.
		assertEquals(3, b.g.nodes.size());
		b.g.setTutDone();
		assertTrue(b.g.nodes.isEmpty());
	}
}
