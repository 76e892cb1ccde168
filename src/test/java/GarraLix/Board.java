package GarraLix;

import java.util.ArrayList;
import java.util.HashSet;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import GarraLix.Item.Type;
import dyk.UI.Host;

/** A board alone on screen at its game place, with no prop rule, gathering the items it clears. */
class Board {
	final GarraLix g = new GarraLix();
	final ArrayList<Item> eaten = new ArrayList<Item>();

	/** Launches the game, shows a fresh board, lets it fall into place and paints its fixed pattern. */
	static Board start() {
		Host.launch();
		// With no prop rule, refills carry no random props, so each test sets every prop itself.
		Item.setPropRule(null);
		final Board b = new Board();
		// Host.dragCells' cell centres assume this board position.
		b.g.setPosition(0, 65);
		Scene s = new Scene();
		s.addChild(b.g);
		Director.getInstance().replaceScene(s);
		b.g.addListner_ItemEaten(new IL_RaiyDayCore_onEat() {
			public void onEat(ArrayList<Item> e) {
				b.eaten.addAll(e);
			}
		});
		b.g.start();
		b.settle();
		b.paintPattern();
		return b;
	}

	void settle() {
		// Capped at 100 steps of 0.1 s, so a board that never settles cannot hang the test.
		for (int i = 0; i < 100 && !g.canReset(); i++)
			Host.run(0.1);
	}

	/** Colours every cell green, purple, red or yellow, no two neighbours alike, leaving blue to the tests. */
	void paintPattern() {
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				at(x, y).type = Type.values()[1 + (x + 2 * y) % 4];
	}

	Item at(int x, int y) {
		return g.chessBoard.getItem(x, y);
	}

	HashSet<Item> paint(Type t, int... xy) {
		HashSet<Item> r = new HashSet<Item>();
		for (int i = 0; i < xy.length; i += 2) {
			at(xy[i], xy[i + 1]).type = t;
			r.add(at(xy[i], xy[i + 1]));
		}
		return r;
	}

	/** Drags through the cells given as x, y pairs, lets the board settle and returns what that drag cleared. */
	HashSet<Item> drag(int... xy) {
		eaten.clear();
		Host.dragCells(xy);
		// Copied before settle, so items cleared by later falls do not count toward this drag.
		HashSet<Item> r = new HashSet<Item>(eaten);
		settle();
		return r;
	}
}
