/*
 * Tests ChessBoard's mapping between cells and pixels, and how a column closes its gaps and takes
 * new items from above.
 */
package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import GarraLix.Item.Type;
import plib.PJavaToolCase.PPoint2D;

@RunWith(RobolectricTestRunner.class)
public class ChessBoardTest {
	ChessBoard b = new ChessBoard(7, 7);

	@Test
	public void pix2CellInvertsCell2PixInsideVisibleBoardOnly() {
		b.setLocation(10, 20);
		// Board origin at 10, 20 with cells 60 wide and 50 high.
		b.setCellSize(60, 50);
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++) {
				PPoint2D p = b.cell2Pix(x, y);
				PPoint2D c = b.pix2Cell((int) p.x, (int) p.y);
				assertEquals(x, c.x, 0);
				assertEquals(y, c.y, 0);
			}
		// Column 1 starts at 10 + 60 = 70, so x 69 is still column 0.
		assertEquals(0, b.pix2Cell(69, 69).x, 0);
		// Row 1 starts at 20 + 50 = 70.
		assertEquals(1, b.pix2Cell(70, 70).y, 0);
		// One pixel left of or below the origin is off the board.
		assertNull(b.pix2Cell(9, 20));
		assertNull(b.pix2Cell(10, 19));
		// 10 + 7 * 60 = 430 and 20 + 7 * 50 = 370 are one past the last cell, so they map to null.
		assertNull(b.pix2Cell(430, 20));
		assertNull(b.pix2Cell(10, 370));
	}

	@Test
	public void fallClosesGapsInOrderBelowRefillStagedAboveBoard() {
		Item.setPropRule(null);
		Item[] col = new Item[7];
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				b.setItem(x, y, new Item(Type.Blue));
		for (int y = 0; y < 7; y++)
			col[y] = b.getItem(0, y);
		Item side = b.getItem(1, 6);
		b.removeItem(col[1]);
		b.removeItem(col[4]);
		// Two gaps give two new items; the second is staged at row 8, above the board.
		ArrayList<Item> n = b.updateCreateNowItem();
		assertEquals(2, n.size());
		assertEquals(b.cell2Pix(0, 8).y, n.get(1).location.y, 0);
		b.updateFallDown();
		// Survivors keep their order and move down; the new items fill rows 5 and 6, row 7 stays
		// empty and column 1 is untouched.
		Item[] want = { col[0], col[2], col[3], col[5], col[6], n.get(0), n.get(1) };
		for (int y = 0; y < 7; y++)
			assertSame(want[y], b.getItem(0, y));
		assertNull(b.getItem(0, 7));
		assertSame(side, b.getItem(1, 6));
	}
}
