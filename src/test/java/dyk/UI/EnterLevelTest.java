/*
 * Launches the game, taps a level on the map and checks the scene shown, stamina, activation and
 * what was saved.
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

import dyk.TGLX.PlayerScore_Library;
import pay.activity.PayMM;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class EnterLevelTest {

	@After
	public void unpay() {
		// The paid flag is cleared so each test starts unpaid.
		PayMM.setPaid(false);
	}

	@Test
	public void startOnLevel1SpendsStaminaAndEntersIt() {
		Host.launch();
		// x 90 is level 0's column; level 2 is at 290.
		Host.startLevel(90, 0.2);
		assertTrue(Host.scene() instanceof TGLX_Game);
		assertEquals(0, ((TGLX_Game) Host.scene()).currentLevel.bianHao);
		assertEquals(4, ActivationManager.getInstance().getPhysicalStrength());
		// The spent point is also saved to preferences.
		assertEquals(4, Host.prefs().getInt("physicalStrength", -1));
	}

	@Test
	public void newLevel3UnpaidStaysOnMapWithStaminaKept() {
		Host.launch();
		PlayerScore_Library.getInstance().getPlayerScore(2).isOpen = true;
		Host.startLevel(290, 0.2);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
		assertFalse(ActivationManager.getInstance().isActivated());
		// Unpaid activation leaves stamina untouched.
		assertEquals(5, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void newLevel3PaidActivatesAndEntersIt() {
		Host.launch();
		PlayerScore_Library.getInstance().getPlayerScore(2).isOpen = true;
		PayMM.setPaid(true);
		Host.startLevel(290, 0.2);
		assertTrue(Host.scene() instanceof TGLX_Game);
		assertEquals(2, ((TGLX_Game) Host.scene()).currentLevel.bianHao);
		assertTrue(ActivationManager.getInstance().isActivated());
		// Activation is saved, and one stamina point is spent.
		assertTrue(Host.prefs().getBoolean("activated", false));
		assertEquals(4, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void noStaminaOpensGiftShopInsteadOfLevel() throws Exception {
		Host.launch();
		// This setter neither saves nor tells listeners.
		ActivationManager.getInstance().setPhysicalStrength(0);
		Host.startLevel(90, 0.2);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
		// With no stamina the map shows its gift panel and stamina stays 0.
		assertTrue(((Node) Host.field(Host.scene(), "gPanle")).isVisible());
		assertEquals(0, ActivationManager.getInstance().getPhysicalStrength());
	}
}
