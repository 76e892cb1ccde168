/*
 * Changes the settings and progress, closes the activity, wipes the in-memory values and launches
 * again. The relaunch must bring back every change from what was stored while the activity shut
 * down. Music and sound are switched off on the start screen. Level 0 gets a score and level 1 is
 * opened in memory only, so the save has to come from the activity's own pause, stop and destroy.
 */
package dyk.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {

	@Test
	public void progressAndSettingsSurviveARelaunch() {
		Host.launch();
		// (240, 200) turns the music off and (320, 200) turns the sound off.
		Host.tap(240, 200);
		Host.tap(320, 200);
		PlayerScore_Library lib = PlayerScore_Library.getInstance();
		// As a cleared level 0 at time over (TGLX_Game.timeOver), without its own save.
		lib.getPlayerScore(0).setStar(450);
		lib.getPlayerScore(0).setHighestScore(450);
		lib.getPlayerScore(1).isOpen = true;
		// Pause, stop and destroy are the only point where a save can happen before memory is
		// reset.
		Host.controller.pause().stop().destroy();
		// The killed process forgets what was in memory.
		UserData.getInstance().isBg_MusicOn = true;
		UserData.getInstance().isVolOn = true;
		lib.getPlayerScore(0).star = 0;
		lib.getPlayerScore(0).highestScore = 0;
		lib.getPlayerScore(1).isOpen = false;

		Host.launch();
		TGLX_Start start = (TGLX_Start) Host.scene();
		assertTrue(start.bt_music_close.isVisible());
		assertFalse(start.bt_music.isVisible());
		assertTrue(start.bt_vol_close.isVisible());
		// setStar(450) gives level 0 two stars, and the relaunch reads back 2 with the high score
		// 450.
		assertEquals(2, lib.getPlayerScore(0).star);
		assertEquals(450, lib.getPlayerScore(0).highestScore);
		Host.tap(250, 350);
		Host.run(0.1);
		TGLX_ChooseLevel map = (TGLX_ChooseLevel) Host.scene();
		// Level 1 reopens from storage, while level 2, never opened, stays locked.
		assertTrue(map.buttons_normal.get(1).isVisible());
		assertFalse(map.buttons_normal.get(2).isVisible());
	}
}
