/*
 * Exercises the gift panel (gPanle) and the deluxe panel (gHaohuaPanel) from the start screen and
 * the map, unpaid and paid. Each test taps a purchase row, then checks stamina and both prop
 * counts through assertHolding, plus the saved preference keys. Unpaid, every count stays at its
 * first-run value of 5 stamina, 3 resets and 3 add-times. The @After clears the paid flag.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wiyun.engine.nodes.Node;

import pay.activity.PayMM;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
	ActivationManager am = ActivationManager.getInstance();

	@After
	public void unpay() {
		PayMM.setPaid(false);
	}

	/**
	 * Arguments are in the order stamina, reset props, add-time props.
	 */
	private void assertHolding(int strength, int reset, int addTime) {
		assertEquals(strength, am.getPhysicalStrength());
		assertEquals(reset, am.getPropCount_Reset());
		assertEquals(addTime, am.getPorpCount_AddTime());
	}

	@Test
	public void unpaidPurchasesGrantNothingAndThePanelsClose() throws Exception {
		Host.launch();
		Node gift = (Node) Host.field(Host.scene(), "gPanle"), deluxe = (Node) Host.field(Host.scene(), "gHaohuaPanel");
		// (55, 260) on the start screen opens the gift panel.
		Host.tap(55, 260);
		assertTrue(gift.isVisible());
		// (240, 720) is the first-buy row and (240, 640) the row below it. Unpaid, neither grants
		// anything, and the panel and GET 1 stay shown.
		Host.tap(240, 720);
		Host.tap(240, 640);
		assertTrue(gift.isVisible());
		assertTrue(((Node) Host.field(gift, "button_get1")).isVisible());
		// (450, 775) is the gift panel's close button.
		Host.tap(450, 775);
		assertFalse(gift.isVisible());
		// (55, 400) opens the deluxe panel, (240, 400) is its buy button, and a tap at (20, 100)
		// outside it closes it.
		Host.tap(55, 400);
		assertTrue(deluxe.isVisible());
		Host.tap(240, 400);
		Host.tap(20, 100);
		assertFalse(deluxe.isVisible());
		assertHolding(5, 3, 3);
		// An unpaid attempt leaves the first-buy offer available.
		assertEquals(1, am.getCanFirstBuy());
	}

	@Test
	public void paidFirstBuyGrantsTenStaminaAndHidesItsRow() throws Exception {
		Host.launch();
		PayMM.setPaid(true);
		Node gift = (Node) Host.field(Host.scene(), "gPanle");
		Host.tap(55, 260);
		// Paid, the first-buy row adds 10 stamina (5 to 15) and clears canFirstBuy, in memory and
		// in the preferences.
		Host.tap(240, 720);
		assertHolding(15, 3, 3);
		assertEquals(0, am.getCanFirstBuy());
		assertEquals(15, Host.prefs().getInt("physicalStrength", 0));
		assertEquals(0, Host.prefs().getInt("canFirstBuy", 1));
		assertFalse(((Node) Host.field(gift, "button_get1")).isVisible());
		// GET 2 has moved up to where only the eight-row layout puts it
		Host.tap(240, 680);
		// The row tapped here adds 5 stamina and 5 resets: 15 to 20 and 3 to 8.
		assertHolding(20, 8, 3);
	}

	@Test
	public void paidBundlesOnTheMapGrantTheirAmounts() {
		Host.launch();
		// With first buy already used, the panel opens with the eight rows listed in grants.
		am.setCanFirstBuy(0);
		Host.tap(250, 350);
		Host.run(0.1);
		PayMM.setPaid(true);
		// (40, 560) opens the gift panel from the map, after PLAY at (250, 350) and 0.1 s of
		// frames.
		Host.tap(40, 560);
		int[][] grants = { { 5, 5, 0 }, { 10, 0, 5 }, { 15, 15, 0 }, { 25, 25, 0 }, { 35, 0, 35 }, { 50, 0, 50 },
				{ 70, 0, 70 }, { 100, 0, 100 } };
		int strength = 5, reset = 3, addTime = 3;
		for (int n = 0; n < grants.length; n++) {
			// Rows sit 80 px apart from y = 680 down to 120. After rows 0 and 1 the totals are
			// 5+5+10 = 20 stamina, 3+5 = 8 resets and 3+0+5 = 8 add-times.
			Host.tap(240, 680 - 80 * n);
			strength += grants[n][0];
			reset += grants[n][1];
			addTime += grants[n][2];
			assertHolding(strength, reset, addTime);
		}
		assertEquals(strength, Host.prefs().getInt("physicalStrength", 0));
		assertEquals(reset, Host.prefs().getInt("propCount_Reset", 0));
		assertEquals(addTime, Host.prefs().getInt("propCount_AddTime", 0));
	}

	@Test
	public void paidDeluxeGrantsTenOfEach() throws Exception {
		Host.launch();
		PayMM.setPaid(true);
		Node deluxe = (Node) Host.field(Host.scene(), "gHaohuaPanel");
		Host.tap(55, 400);
		Host.tap(240, 400);
		// The deluxe buy adds 10 to each count: 5, 3, 3 become 15, 13, 13.
		assertHolding(15, 13, 13);
		assertEquals(13, Host.prefs().getInt("propCount_AddTime", 0));
		// (415, 640) is the deluxe panel's close button.
		Host.tap(415, 640);
		assertFalse(deluxe.isVisible());
	}
}
