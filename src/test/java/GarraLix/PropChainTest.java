/*
 * Tests props on a link path: row, column and cross props add whole lines, ice survives one clear
 * and magic clears by colour. Each drag is followed by repainting the fixed pattern, so refilled
 * cells carry no blue.
 */
package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import GarraLix.Item.Type;

@RunWith(RobolectricTestRunner.class)
public class PropChainTest {
	Board b;

	@Before
	public void setUp() {
		b = Board.start();
	}

	/**
	 * A magic item has no colour of its own: type None with a Prop_Magic.
	 */
	private Item magic(int x, int y) {
		b.at(x, y).type = Type.None;
		b.at(x, y).prop = new Prop_Magic();
		return b.at(x, y);
	}

	private HashSet<Item> drag(int... xy) {
		HashSet<Item> r = b.drag(xy);
		b.paintPattern();
		return r;
	}

	/**
	 * Builds a blue diagonal path through 1, 1 with the prop there, and expects row 1, column 1 or
	 * both added to the path.
	 */
	private HashSet<Item> chain(Prop p, boolean row, boolean col) {
		HashSet<Item> want = b.paint(Type.Blue, 0, 0, 1, 1, 2, 2);
		b.at(1, 1).prop = p;
		if (row)
			want.addAll(b.g.chessBoard.getHorizen(1));
		if (col)
			want.addAll(b.g.chessBoard.getVertical(1));
		return want;
	}

	@Test
	public void rowPropClearsItsRow() {
		HashSet<Item> want = chain(new Prop_Heng(), true, false);
		assertEquals(want, drag(0, 0, 1, 1, 2, 2));
	}

	@Test
	public void columnPropClearsItsColumn() {
		HashSet<Item> want = chain(new Prop_Shu(), false, true);
		assertEquals(want, drag(0, 0, 1, 1, 2, 2));
	}

	@Test
	public void crossPropClearsRowAndColumn() {
		HashSet<Item> want = chain(new Prop_Shi(), true, true);
		assertEquals(want, drag(0, 0, 1, 1, 2, 2));
	}

	// The row prop makes a second pass, which must not retry the ice item.
	@Test
	public void iceAbsorbsOneClearThenGoesOnTheNext() {
		HashSet<Item> want = chain(new Prop_Heng(), true, false);
		Item ice = b.at(0, 0);
		ice.prop = new Prop_Ice();
		// The ice item sits on the path yet is not cleared.
		want.remove(ice);
		assertEquals(want, drag(0, 0, 1, 1, 2, 2));
		assertEquals(ice, b.at(0, 0));
		// It stays in its cell but loses the ice prop.
		assertNull(ice.prop);
		b.paint(Type.Blue, 0, 0, 1, 0);
		// Without the prop, the next drag clears it.
		assertTrue(drag(0, 0, 1, 0).contains(ice));
	}

	// The earlier clear leaves its greens in the clear list; the magic must not take their colour.
	@Test
	public void normalOntoMagicClearsOnlyThatColour() {
		b.paint(Type.Green, 0, 0, 1, 0);
		assertEquals(2, drag(0, 0, 1, 0).size());
		HashSet<Item> want = b.paint(Type.Blue, 0, 6, 3, 6, 6, 6);
		want.add(magic(3, 3));
		// Only the three painted blues and the magic are expected, none of the earlier greens.
		assertEquals(want, drag(0, 6, 3, 3));
	}

	@Test
	public void magicOntoNormalClearsThatColour() {
		HashSet<Item> want = b.paint(Type.Blue, 0, 6, 3, 6, 6, 6);
		want.add(magic(3, 3));
		assertEquals(want, drag(3, 3, 0, 6));
	}

	@Test
	public void magicOntoMagicClearsWholeBoard() {
		magic(3, 3);
		magic(4, 4);
		// 49 is all 7 by 7 cells.
		assertEquals(49, drag(3, 3, 4, 4).size());
	}
}
