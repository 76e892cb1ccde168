/*
 * Checks the start screen: PLAY, the music and sound toggles, the credits (caodan) and about
 * overlays, and the order in which the back key closes them and then quits.
 */
package dyk.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dyk.TGLX.UserData;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Launches and returns the start screen, which shows once the logo has passed.
	 */
	private TGLX_Start start() {
		Host.launch();
		return (TGLX_Start) Host.scene();
	}

	@Test
	public void launchShowsStartScreenAfterLogo() {
		Host.launch();
		assertTrue(Host.scene() instanceof TGLX_Start);
	}

	@Test
	public void playButtonOpensLevelMap() {
		Host.launch();
		Host.tap(250, 350);
		Host.run(0.1);
		assertTrue(Host.scene() instanceof TGLX_ChooseLevel);
	}

	@Test
	public void musicButtonTurnsMusicOffAndOn() {
		TGLX_Start s = start();
		// (240, 200) toggles the music, flipping the setting and swapping the two buttons each
		// time.
		Host.tap(240, 200);
		assertFalse(UserData.getInstance().isBg_MusicOn);
		assertFalse(s.bt_music.isVisible());
		assertTrue(s.bt_music_close.isVisible());
		Host.tap(240, 200);
		assertTrue(UserData.getInstance().isBg_MusicOn);
		assertTrue(s.bt_music.isVisible());
		assertFalse(s.bt_music_close.isVisible());
	}

	@Test
	public void soundOffShowsOnTheNextStartScreenAndTurnsBackOn() {
		start();
		// (320, 200) turns the sound off. Going to the map and back then builds a new start screen
		// that must show the off button.
		Host.tap(320, 200);
		assertFalse(UserData.getInstance().isVolOn);
		Host.tap(250, 350);
		Host.run(0.1);
		Host.back();
		Host.run(0.6);
		TGLX_Start s = (TGLX_Start) Host.scene();
		assertFalse(s.bt_vol.isVisible());
		assertTrue(s.bt_vol_close.isVisible());
		Host.tap(320, 200);
		assertTrue(UserData.getInstance().isVolOn);
		assertTrue(s.bt_vol.isVisible());
		assertFalse(s.bt_vol_close.isVisible());
	}

	@Test
	public void tenTitleClicksOpenCreditsAndATapAfterTheLockClosesThem() {
		TGLX_Start s = start();
		// Nine title clicks leave the credits hidden; the tenth shows them.
		for (int i = 0; i < 9; i++)
			s.onTitleClicked();
		Host.run(0.1);
		assertFalse(s.caodan.isVisible());
		s.onTitleClicked();
		Host.run(0.1);
		assertTrue(s.caodan.isVisible());
		// A tap right after opening does not close the credits. After 1.5 s of frames a second tap
		// does, and the start scene stays.
		Host.tap(240, 400);
		Host.run(1.5);
		assertTrue(s.caodan.isVisible());
		Host.tap(240, 400);
		Host.run(0.5);
		assertFalse(s.caodan.isVisible());
		assertTrue(Host.scene() == s);
	}

	@Test
	public void aboutOpensAndATapClosesIt() {
		TGLX_Start s = start();
		// onAboutClicked is called directly, and 1.5 s of frames let the about box show before the
		// tap closes it.
		s.onAboutClicked();
		Host.run(1.5);
		assertTrue(s.about.isVisible());
		Host.tap(240, 400);
		Host.run(0.5);
		assertFalse(s.about.isVisible());
	}

	@Test
	public void backClosesCreditsThenAboutThenQuits() {
		TGLX_Start s = start();
		s.onAboutClicked();
		for (int i = 0; i < 10; i++)
			s.onTitleClicked();
		Host.run(1.5);
		// The first back press closes only the credits and the second only about. The activity
		// finishes on the third.
		Host.back();
		Host.run(0.5);
		assertFalse(s.caodan.isVisible());
		assertTrue(s.about.isVisible());
		Host.back();
		Host.run(0.5);
		assertFalse(s.about.isVisible());
		assertFalse(Host.controller.get().isFinishing());
		Host.back();
		assertTrue(Host.controller.get().isFinishing());
	}
}
