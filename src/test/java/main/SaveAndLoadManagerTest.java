/*
 * Checks that SaveAndLoadManager stores and restores 17 pieces of game state, from settings and
 * level progress to ActivationManager's counts, stage gates and flags. setAllNonDefault(false)
 * gives the first-run values and true gives values that differ from every one of them. state
 * snapshots all 17 so one array comparison covers every field. tearDown puts the first-run values
 * back after each test.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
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

import dyk.TGLX.PlayerScore;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;
import pzy.activation.ActivationManager;

@RunWith(RobolectricTestRunner.class)
public class SaveAndLoadManagerTest {
	private final UserData ud = UserData.getInstance();
	private final ActivationManager am = ActivationManager.getInstance();
	private final PlayerScore ps7 = PlayerScore_Library.getInstance().getPlayerScore(7);

	@Before
	public void setUp() {
		// RefList.mainActivaty becomes a bare Activity that is built but never created, so no game
		// scene starts.
		RefList.mainActivaty = Robolectric.buildActivity(Activity.class).get();
		am.setPhysicalRestorationTime(600);
	}

	@After
	public void tearDown() {
		setAllNonDefault(false);
	}

	// Everything away from its first-run value.
	private void setAllNonDefault(boolean b) {
		ud.isBg_MusicOn = !b;
		ud.isVolOn = !b;
		ud.is_pass[3] = b;
		ps7.star = b ? 2 : 0;
		ps7.highestScore = b ? 1234 : 0;
		ps7.isOpen = b;
		PlayerScore_Library.getInstance().getPlayerScore(0).isOpen = !b;
		am.setPhysicalStrength(b ? 2 : 5);
		am.setPropCount_Reset(b ? 7 : 3);
		am.setPorpCount_AddTime(b ? 8 : 3);
		am.setCanFirstBuy(b ? 0 : 1);
		am.setStage_10_open(b);
		am.setStage_30_open(b);
		am.setStage_50_open(b);
		am.setStage_70_open(b);
		am.setStage_90_open(b);
		am.setActivated(b);
	}

	private Object[] state() {
		// Values are boxed in a fixed order, so assertArrayEquals compares them by equality and a
		// mismatch names its position.
		return new Object[] { ud.isBg_MusicOn, ud.isVolOn, ud.is_pass[3], ps7.star, ps7.highestScore, ps7.isOpen,
				PlayerScore_Library.getInstance().getPlayerScore(0).isOpen, am.getPhysicalStrength(),
				am.getPropCount_Reset(), am.getPorpCount_AddTime(), am.getCanFirstBuy(), am.getStage_10_Open(),
				am.getStage_30_Open(), am.getStage_50_Open(), am.getStage_70_Open(), am.getStage_90_Open(),
				am.isActivated() };
	}

	@Test
	public void nothingSavedLoadsFirstRunValues() {
		setAllNonDefault(false);
		Object[] firstRun = state();
		setAllNonDefault(true);
		SaveAndLoadManager.getInstance().load();
		assertArrayEquals(firstRun, state());
	}

	@Test
	public void saveThenLoadGivesBackEveryField() {
		setAllNonDefault(true);
		Object[] saved = state();
		// Round trip: save the changed values, reset to first-run values, load, and every field
		// must match the saved snapshot.
		SaveAndLoadManager.getInstance().save();
		setAllNonDefault(false);
		SaveAndLoadManager.getInstance().load();
		assertArrayEquals(saved, state());
	}
}
