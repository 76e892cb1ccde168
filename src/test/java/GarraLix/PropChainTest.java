package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import GarraLix.Item.Type;
import dyk.UI.Host;

@RunWith(RobolectricTestRunner.class)
public class PropChainTest {
	GarraLix_2 g;
	ArrayList<Item> eaten = new ArrayList<Item>();

	@Before
	public void setUp() {
		Host.launch();
		Item.setPropRule(null);
		g = new GarraLix_2();
		g.setPosition(0, 65);
		Scene s = new Scene();
		s.addChild(g);
		Director.getInstance().replaceScene(s);
		g.addListner_ItemEaten(new IL_RaiyDayCore_onEat() {
			public void onEat(ArrayList<Item> e) {
				eaten.addAll(e);
			}
		});
		g.start();
		settle();
	}

	private void settle() {
		for (int i = 0; i < 100 && !g.canReset(); i++)
			Host.run(0.1);
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				at(x, y).type = Type.values()[1 + (x + 2 * y) % 4];
	}

	private Item at(int x, int y) {
		return g.chessBoard.getItem(x, y);
	}

	private HashSet<Item> paint(Type t, int... xy) {
		HashSet<Item> r = new HashSet<Item>();
		for (int i = 0; i < xy.length; i += 2) {
			at(xy[i], xy[i + 1]).type = t;
			r.add(at(xy[i], xy[i + 1]));
		}
		return r;
	}

	private Item magic(int x, int y) {
		at(x, y).type = Type.None;
		at(x, y).prop = new Prop_Magic();
		return at(x, y);
	}

	private HashSet<Item> drag(int... xy) {
		float[] p = new float[xy.length];
		for (int i = 0; i < xy.length; i += 2) {
			p[i] = 38 + 68 * xy[i];
			p[i + 1] = 99 + 68 * xy[i + 1];
		}
		eaten.clear();
		Host.drag(p);
		HashSet<Item> r = new HashSet<Item>(eaten);
		settle();
		return r;
	}

	private HashSet<Item> chain(Prop p, boolean row, boolean col) {
		HashSet<Item> want = paint(Type.Blue, 0, 0, 1, 1, 2, 2);
		at(1, 1).prop = p;
		if (row)
			want.addAll(g.chessBoard.getHorizen(1));
		if (col)
			want.addAll(g.chessBoard.getVertical(1));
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
		Item ice = at(0, 0);
		ice.prop = new Prop_Ice();
		want.remove(ice);
		assertEquals(want, drag(0, 0, 1, 1, 2, 2));
		assertEquals(ice, at(0, 0));
		assertNull(ice.prop);
		paint(Type.Blue, 0, 0, 1, 0);
		assertTrue(drag(0, 0, 1, 0).contains(ice));
	}

	// The earlier clear leaves its greens in the clear list; the magic must not take their colour.
	@Test
	public void normalOntoMagicClearsOnlyThatColour() {
		paint(Type.Green, 0, 0, 1, 0);
		assertEquals(2, drag(0, 0, 1, 0).size());
		HashSet<Item> want = paint(Type.Blue, 0, 6, 3, 6, 6, 6);
		want.add(magic(3, 3));
		assertEquals(want, drag(0, 6, 3, 3));
	}

	@Test
	public void magicOntoNormalClearsThatColour() {
		HashSet<Item> want = paint(Type.Blue, 0, 6, 3, 6, 6, 6);
		want.add(magic(3, 3));
		assertEquals(want, drag(3, 3, 0, 6));
	}

	@Test
	public void magicOntoMagicClearsWholeBoard() {
		magic(3, 3);
		magic(4, 4);
		assertEquals(49, drag(3, 3, 4, 4).size());
	}
}
