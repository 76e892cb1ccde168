/*
 * Paints given cells blue on the fixed pattern, which has no blue, drags through cells and checks
 * exactly which items that drag clears.
 */
package GarraLix;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import GarraLix.Item.Type;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {
	Board b;

	@Before
	public void setUp() {
		b = Board.start();
	}

	@Test
	public void diagonalLinkClearsPathAndBoardRefills() {
		HashSet<Item> blue = b.paint(Type.Blue, 0, 0, 1, 1, 2, 0);
		// Diagonal neighbours link, and after settling the board has no empty cell left.
		assertEquals(blue, b.drag(0, 0, 1, 1, 2, 0));
		assertEquals(0, b.g.chessBoard.getNullCount());
	}

	@Test
	public void otherColourAndFarCellsAreNotLinked() {
		HashSet<Item> blue = b.paint(Type.Blue, 0, 0, 1, 0, 3, 0);
		blue.remove(b.at(3, 0));
		// The drag crosses the non-blue cell at 2, 0, so the blue at 3, 0 is not linked.
		assertEquals(blue, b.drag(0, 0, 1, 0, 2, 0, 3, 0));
	}

	@Test
	public void cannotSelectCellIsNeitherStartNorLink() {
		HashSet<Item> blue = b.paint(Type.Blue, 0, 0, 1, 0, 1, 1);
		b.at(1, 0).canNotSelected = true;
		blue.remove(b.at(1, 0));
		// A drag starting on the blocked cell clears nothing.
		assertEquals(0, b.drag(1, 0, 1, 1, 0, 0).size());
		// The blocked cell is passed over, and 1, 1 links as the diagonal neighbour of 0, 0.
		assertEquals(blue, b.drag(0, 0, 1, 0, 1, 1));
	}

	@Test
	public void draggingBackTrimsPath() {
		HashSet<Item> blue = b.paint(Type.Blue, 0, 0, 1, 0, 2, 0, 1, 1);
		blue.remove(b.at(2, 0));
		// Returning to 1, 0 drops 2, 0 from the path before 1, 1 is added.
		assertEquals(blue, b.drag(0, 0, 1, 0, 2, 0, 1, 0, 1, 1));
	}
}
