package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;

import com.wiyun.engine.nodes.Node;

import dyk.TGLX.PlayerScore_Library;
import pay.activity.PayMM;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class EnterLevelTest {

	@After
	public void unpay() {
		PayMM.setPaid(false);
	}

	/** Opens the map and presses START on the start panel of the level button at (x, 400). */
	private static void start(float x) {
		Host.tap(250, 350);
		Host.run(0.1);
		Host.tap(x, 400);
		Host.run(1.1);
		Host.tap(240, 258);
		Host.run(0.2);
	}

	private static int saved(String key) {
		return Host.controller.get().getSharedPreferences("TGLX", Context.MODE_PRIVATE).getInt(key, -1);
	}

	@Test
	public void startOnLevel1SpendsStaminaAndEntersIt() {
		Host.launch();
		start(90);
		assertTrue(Host.scene() instanceof TGLX_Game);
		assertEquals(0, ((TGLX_Game) Host.scene()).currentLevel.bianHao);
		assertEquals(4, ActivationManager.getInstance().getPhysicalStrength());
		assertEquals(4, saved("physicalStrength"));
	}

	@Test
	public void newLevel3UnpaidStaysOnMapWithStaminaKept() {
		Host.launch();
		PlayerScore_Library.getInstance().getPlayerScore(2).isOpen = true;
		start(290);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
		assertFalse(ActivationManager.getInstance().isActivated());
		assertEquals(5, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void newLevel3PaidActivatesAndEntersIt() {
		Host.launch();
		PlayerScore_Library.getInstance().getPlayerScore(2).isOpen = true;
		PayMM.setPaid(true);
		start(290);
		assertTrue(Host.scene() instanceof TGLX_Game);
		assertEquals(2, ((TGLX_Game) Host.scene()).currentLevel.bianHao);
		assertTrue(ActivationManager.getInstance().isActivated());
		assertTrue(Host.controller.get().getSharedPreferences("TGLX", Context.MODE_PRIVATE).getBoolean("activated", false));
		assertEquals(4, ActivationManager.getInstance().getPhysicalStrength());
	}

	@Test
	public void noStaminaOpensGiftShopInsteadOfLevel() throws Exception {
		Host.launch();
		ActivationManager.getInstance().setPhysicalStrength(0);
		start(90);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
		Field f = TGLX_ChooseLevel.class.getDeclaredField("gPanle");
		f.setAccessible(true);
		assertTrue(((Node) f.get(Host.scene())).isVisible());
		assertEquals(0, ActivationManager.getInstance().getPhysicalStrength());
	}
}
