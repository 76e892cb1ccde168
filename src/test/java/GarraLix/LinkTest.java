package GarraLix;

import static org.junit.Assert.assertEquals;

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
public class LinkTest {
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
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				at(x, y).type = Type.values()[1 + (x + 2 * y) % 4];
	}

	private void settle() {
		for (int i = 0; i < 100 && !g.canReset(); i++)
			Host.run(0.1);
	}

	private Item at(int x, int y) {
		return g.chessBoard.getItem(x, y);
	}

	private HashSet<Item> blue(int... xy) {
		HashSet<Item> r = new HashSet<Item>();
		for (int i = 0; i < xy.length; i += 2) {
			at(xy[i], xy[i + 1]).type = Type.Blue;
			r.add(at(xy[i], xy[i + 1]));
		}
		return r;
	}

	private void drag(int... xy) {
		float[] p = new float[xy.length];
		for (int i = 0; i < xy.length; i += 2) {
			p[i] = 38 + 68 * xy[i];
			p[i + 1] = 99 + 68 * xy[i + 1];
		}
		Host.drag(p);
		settle();
	}

	@Test
	public void diagonalLinkClearsPathAndBoardRefills() {
		HashSet<Item> b = blue(0, 0, 1, 1, 2, 0);
		drag(0, 0, 1, 1, 2, 0);
		assertEquals(b, new HashSet<Item>(eaten));
		assertEquals(0, g.chessBoard.getNullCount());
	}

	@Test
	public void otherColourAndFarCellsAreNotLinked() {
		HashSet<Item> b = blue(0, 0, 1, 0, 3, 0);
		b.remove(at(3, 0));
		drag(0, 0, 1, 0, 2, 0, 3, 0);
		assertEquals(b, new HashSet<Item>(eaten));
	}

	@Test
	public void cannotSelectCellIsNeitherStartNorLink() {
		HashSet<Item> b = blue(0, 0, 1, 0, 1, 1);
		at(1, 0).canNotSelected = true;
		b.remove(at(1, 0));
		drag(1, 0, 1, 1, 0, 0);
		assertEquals(0, eaten.size());
		drag(0, 0, 1, 0, 1, 1);
		assertEquals(b, new HashSet<Item>(eaten));
	}

	@Test
	public void draggingBackTrimsPath() {
		HashSet<Item> b = blue(0, 0, 1, 0, 2, 0, 1, 1);
		b.remove(at(2, 0));
		drag(0, 0, 1, 0, 2, 0, 1, 0, 1, 1);
		assertEquals(b, new HashSet<Item>(eaten));
	}
}
