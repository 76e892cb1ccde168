/*
 * Checks ActivationManager's paid checkpoints under Robolectric. Each checkPoint call reports
 * through the callback, either onPast or onFailed. PayMM's paid flag decides whether a purchase
 * succeeds when nothing is left to spend. Successful changes are expected to be written to the
 * "TGLX" shared preferences.
 */
package pzy.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import main.RefList;
import pay.activity.PayMM;

@RunWith(RobolectricTestRunner.class)
public class ActivationManagerTest {
	/**
	 * The manager is a process-wide singleton, so setUp must put every test back to the same
	 * starting counts and flags.
	 */
	private final ActivationManager am = ActivationManager.getInstance();
	/**
	 * Holds the outcome of the last callback; it stays null if neither callback fired.
	 */
	private String result;
	private final ICheckPointCallBack cb = new ICheckPointCallBack() {
		public void onPast() {
			result = "past";
		}

		public void onFailed() {
			result = "failed";
		}
	};

	@Before
	public void setUp() {
		// The manager reaches preferences through RefList.mainActivaty, so a Robolectric activity
		// must be in place before any call.
		RefList.mainActivaty = Robolectric.buildActivity(Activity.class).get();
		am.removeAllListaner();
		am.setPhysicalRestorationTime(600);
		am.setPhysicalStrength(5);
		am.changedPhysicalStrength(0, false);
		am.setActivated(false);
	}

	@After
	public void tearDown() {
		// The paid flag is static and would leak into later tests if it were not cleared.
		PayMM.setPaid(false);
	}

	/**
	 * Opens the same preferences the manager is expected to write to, so tests can check what was
	 * persisted.
	 */
	private SharedPreferences saved() {
		return RefList.mainActivaty.getSharedPreferences("TGLX", Context.MODE_PRIVATE);
	}

	@Test
	public void activatedPassesWithoutPaying() {
		am.setActivated(true);
		am.checkPoint_Activate(cb);
		assertEquals("past", result);
	}

	@Test
	public void activateUnpaidFails() {
		am.checkPoint_Activate(cb);
		assertEquals("failed", result);
		assertFalse(am.isActivated());
	}

	@Test
	public void activatePaidActivatesForGood() {
		PayMM.setPaid(true);
		am.checkPoint_Activate(cb);
		assertEquals("past", result);
		// A paid activation must be persisted under "activated", not only held in memory.
		assertTrue(saved().getBoolean("activated", false));
	}

	@Test
	public void enterLevelSpendsAPoint() {
		am.checkPoint_EnterLevel(cb);
		assertEquals("past", result);
		assertEquals(4, am.getPhysicalStrength());
		// Spending one of 5 must persist the new count of 4.
		assertEquals(4, saved().getInt("physicalStrength", -1));
	}

	@Test
	public void enterLevelWithNoneUnpaidFails() {
		am.setPhysicalStrength(0);
		am.checkPoint_EnterLevel(cb);
		assertEquals("failed", result);
		assertEquals(0, am.getPhysicalStrength());
	}

	@Test
	public void enterLevelWithNonePaidBuysFiveAndSpendsOne() {
		am.setPhysicalStrength(0);
		PayMM.setPaid(true);
		// With none left and payment succeeding, five are bought and one is spent, leaving 4.
		am.checkPoint_EnterLevel(cb);
		assertEquals("past", result);
		assertEquals(4, am.getPhysicalStrength());
	}

	@Test
	public void addTimeSpendsOne() {
		am.setPorpCount_AddTime(2);
		am.checkPoint_useAddTime(cb);
		assertEquals("past", result);
		assertEquals(1, am.getPorpCount_AddTime());
	}

	@Test
	public void addTimeWithNoneUnpaidFails() {
		am.setPorpCount_AddTime(0);
		am.checkPoint_useAddTime(cb);
		assertEquals("failed", result);
		assertEquals(0, am.getPorpCount_AddTime());
	}

	@Test
	public void addTimeWithNonePaidBuysFiveAndSpendsOne() {
		am.setPorpCount_AddTime(0);
		PayMM.setPaid(true);
		am.checkPoint_useAddTime(cb);
		assertEquals("past", result);
		assertEquals(4, am.getPorpCount_AddTime());
	}

	@Test
	public void resetSpendsOne() {
		am.setPropCount_Reset(2);
		am.checkPoint_useResetItem(cb);
		assertEquals("past", result);
		assertEquals(1, am.getPropCount_Reset());
	}

	@Test
	public void resetWithNoneUnpaidFails() {
		am.setPropCount_Reset(0);
		am.checkPoint_useResetItem(cb);
		assertEquals("failed", result);
		assertEquals(0, am.getPropCount_Reset());
	}

	@Test
	public void resetWithNonePaidBuysFiveAndSpendsOne() {
		am.setPropCount_Reset(0);
		PayMM.setPaid(true);
		am.checkPoint_useResetItem(cb);
		assertEquals("past", result);
		assertEquals(4, am.getPropCount_Reset());
	}

	@Test
	public void rebornIsAlwaysBought() {
		// Reborn has no stock to spend, so it asks for payment every time: it fails unpaid and
		// passes once paid.
		am.checkPoint_reborn(cb);
		assertEquals("failed", result);
		PayMM.setPaid(true);
		am.checkPoint_reborn(cb);
		assertEquals("past", result);
	}
}
