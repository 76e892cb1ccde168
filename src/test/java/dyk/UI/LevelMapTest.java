/*
 * Checks the level map scene: which buttons show as open or locked, where the pointer sits, the
 * start panel for open levels and the unlock panel at stage gates. Tests open levels by setting
 * isOpen in memory, then tap PLAY so the map is built from that state. Panel contents are read
 * through texts, which reaches private child lists and label text by reflection through
 * Host.field. The @After clears the paid flag so unlock payments stay per test.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

import dyk.TGLX.PlayerScore_Library;
import pay.activity.PayMM;
import plib.PWiyunToolCase.PFontLable;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {

	@After
	public void unpay() {
		PayMM.setPaid(false);
	}

	@SuppressWarnings("unchecked")
	private static List<Node> children(Node n) throws Exception {
		// The node's private children list is read as is; the cast is unchecked.
		return (List<Node>) Host.field(n, "children");
	}

	/**
	 * Depth-first search returning the first node that is an instance of c, n itself included, or
	 * null if the subtree has none.
	 */
	private static Node find(Node n, Class<?> c) throws Exception {
		if (c.isInstance(n))
			return n;
		for (Node k : children(n)) {
			Node f = find(k, c);
			if (f != null)
				return f;
		}
		return null;
	}

	/**
	 * Reads only direct children, in child order. PFontLable text comes from getText and Label
	 * text from its private field; other nodes are skipped.
	 */
	private static List<String> texts(Node n) throws Exception {
		List<String> out = new ArrayList<String>();
		for (Node c : children(n))
			if (c instanceof PFontLable)
				out.add(((PFontLable) c).getText());
			else if (c instanceof Label)
				out.add((String) Host.field(c, "text"));
		return out;
	}

	/** Opens levels 0..latest as clears would, then taps PLAY on the start screen. */
	private static TGLX_ChooseLevel map(int latest) {
		// Levels 0 to latest are opened before PLAY, so the map is built with them open.
		for (int i = 0; i <= latest; i++)
			PlayerScore_Library.getInstance().getPlayerScore(i).isOpen = true;
		Host.tap(250, 350);
		Host.run(0.1);
		return (TGLX_ChooseLevel) Host.scene();
	}

	@Test
	public void mapShowsOpenAndLockedLevelsWithThePointerAtTheLatest() throws Exception {
		Host.launch();
		TGLX_ChooseLevel m = map(3);
		// All 108 levels: indices 0 to 3 show their normal button, every later one its lock.
		for (int i = 0; i < 108; i++) {
			assertEquals(i <= 3, m.buttons_normal.get(i).isVisible());
			assertEquals(i > 3, m.buttons_lock.get(i).isVisible());
		}
		Node latest = m.buttons_normal.get(3), pointer = find(m, Pointer.class);
		// The window point (390, 400) lands at about (38, 25.5) inside button 3, so taps at that
		// point reach it.
		WYPoint p = latest.convertToNodeSpace(390, 400);
		assertEquals(38, p.x, 1);
		assertEquals(25.5, p.y, 1);
		// The pointer is found by type anywhere under the map and must sit exactly on the latest
		// open button.
		assertEquals(latest.getPositionX(), pointer.getPositionX(), 0);
		assertEquals(latest.getPositionY(), pointer.getPositionY(), 0);
		// A tap at (290, 433) must open neither the start panel nor the unlock panel.
		Host.tap(290, 433);
		assertNull(m.gameStart_Menu);
		assertNull(m.gameUnlock_Menu);
	}

	@Test
	public void backKeyOnTheMapReturnsToStart() {
		Host.launch();
		map(0);
		Host.back();
		Host.run(0.1);
		assertTrue(Host.scene() instanceof TGLX_Start);
	}

	@Test
	public void openLevelShowsItsStartPanelUntilClosed() throws Exception {
		Host.launch();
		TGLX_ChooseLevel m = map(8);
		// (190, 367) is an open level. Its panel, centred on the 480x800 screen, shows "8" and
		// "720".
		Host.tap(190, 367);
		Host.run(1);
		Node panel = m.gameStart_Menu;
		assertTrue(panel.isVisible());
		assertEquals(240, panel.getPositionX(), 1);
		assertEquals(400, panel.getPositionY(), 1);
		assertEquals(Arrays.asList("8", "720"), texts(panel));
		// the map under the panel takes no taps
		Host.tap(290, 400);
		// The same panel instance is still showing, so the tap at (290, 400) was ignored.
		assertSame(panel, m.gameStart_Menu);
		// (410, 600) closes the panel. After that the tap at (290, 400) opens a panel for "9".
		Host.tap(410, 600);
		assertFalse(panel.isVisible());
		Host.tap(290, 400);
		assertTrue(m.gameStart_Menu.isVisible());
		assertEquals("9", texts(m.gameStart_Menu).get(0));
	}

	@Test
	public void unpaidUnlockKeepsStageTenLocked() throws Exception {
		Host.launch();
		TGLX_ChooseLevel m = map(9);
		// Level index 9 is a stage gate, so its button shows the unlock panel and no start panel.
		Host.tap(390, 400);
		Host.run(1);
		assertNull(m.gameStart_Menu);
		assertEquals(Arrays.asList("是否解锁第 10 关", "资费0.01元"), texts(m.gameUnlock_Menu));
		// (240, 288) is the unlock confirm. Unpaid, it closes the panel and stage 10 stays locked.
		Host.tap(240, 288);
		assertFalse(m.gameUnlock_Menu.isVisible());
		assertFalse(ActivationManager.getInstance().getStage_10_Open());
		Host.tap(390, 400);
		Host.run(1);
		assertNull(m.gameStart_Menu);
		assertTrue(m.gameUnlock_Menu.isVisible());
		// (390, 570) is a second way to close the unlock panel.
		Host.tap(390, 570);
		assertFalse(m.gameUnlock_Menu.isVisible());
	}

	@Test
	public void paidUnlockOpensEachStageGate() throws Exception {
		Host.launch();
		PayMM.setPaid(true);
		int[] gates = { 10, 30, 50, 70 };
		float[] x = { 390, 190, 190, 390 };
		// Gates 10, 30, 50 and 70 are tapped at x = 390, 190, 190 and 390. Opening up to gate - 1
		// makes the gate itself the next level; for example map(29) opens 0 to 29.
		for (int g = 0; g < gates.length; g++) {
			TGLX_ChooseLevel m = map(gates[g] - 1);
			Host.tap(x[g], 400);
			Host.run(1);
			// Every gate shows a fee of 0.01 except 70, which shows 0.1.
			assertEquals(gates[g] == 70 ? "资费0.1元" : "资费0.01元", texts(m.gameUnlock_Menu).get(1));
			Host.tap(240, 288);
			assertFalse(m.gameUnlock_Menu.isVisible());
			// A paid confirm stores "stage_<gate>_open", and the same button then opens a start
			// panel.
			assertTrue(Host.prefs().getBoolean("stage_" + gates[g] + "_open", false));
			Host.tap(x[g], 400);
			assertNotNull(m.gameStart_Menu);
			// Back and 0.6 s of frames return to the start screen, so the next loop's map call can
			// tap PLAY.
			Host.back();
			Host.run(0.6);
		}
	}
}
