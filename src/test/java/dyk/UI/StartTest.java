package dyk.UI;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
}
