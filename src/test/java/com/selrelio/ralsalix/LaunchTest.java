/*
 * Launches the app under Robolectric with ShadowAndroidGraphics in place, then checks that the
 * launched activity is the one held in MainActivityrt.me and that the game moves from
 * CpScreenmyzhonggao to LoadScreen after a 3.5-second wait.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;
import com.selrelio.ultramanfly.myUi.LoadScreen;

import device.Device;
import device.ShadowAndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LaunchTest {
	@Test
	public void launcherLeadsToTheGameAndItsSplashScreen() {
		MainActivityrt main = Device.launch();
		// assertSame checks identity, so the static field must hold this very instance, not an
		// equal one.
		assertSame(main, MainActivityrt.me);
		assertTrue(GMain.me.getScreen() instanceof CpScreenmyzhonggao);
		// The screen check below fails if the switch to LoadScreen needs more than these 3.5
		// seconds.
		Device.waitSeconds(3.5f);
		assertTrue(GMain.me.getScreen() instanceof LoadScreen);
	}
}
