/*
 * Walks the timed gift boxes on the main menu and the victory boxes after a won level, with
 * bestirAd on. It opens the ready two-hour box and checks its cost, contents and restarted
 * countdown, then tries an unready box whose ad fails. After that it buys lives, plays a level to
 * its result screen, and opens each victory box collected in play, checking that every one grants
 * one or two items.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.my.GG.OpenTimeBox;
import com.selrelio.ultramanfly.my.GG.Time;
import com.selrelio.ultramanfly.my.GG.WinBox;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Timed gift boxes and victory boxes, turned on by the SDK's config (bestirAd): the box timers count down
 * while the game runs, and opening a box grants what its code gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class GiftBoxTest {
	@Test
	public void timedBoxesCountDownAndOpenAndVictoryBoxesGiveTheirItems() {
		SGUnity.config.put("ab", "0");
		SGUnity.config.put("bestirAd", "1");
		Device.launch();
		Ui.toMainMenu();
		int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb(), life = GPlayData.getLife();

		// the 2-hour box is ready at the first start: opening costs 500 crystals, the opened box gives 1 bomb,
		// 1 shield, 1000 crystals and 1 life, and its countdown starts again
		Ui.tap("main_box");
		Ui.tap("ggnew10");
		// The 500 crystals are taken at once, before any reward is given.
		assertEquals(crystal - 500, GPlayData.getCrystal());
		Device.waitSeconds(3); // the box opens
		Device.tap(240, 424);
		// A net gain of 500: the box's 1000 crystals minus the 500 paid to open it.
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertEquals(bomb + 1, GPlayData.getBomb());
		assertEquals(life + 1, GPlayData.getLife());
		int left = Time.timeToMiao(Time.timeNum[0]);
		// 7200 is the box's two hours counted in seconds; the window of 10 below it allows for
		// frames already run since the restart.
		assertTrue("" + left, left > 7190 && left <= 7200);
		Device.waitSeconds(3);
		// Three seconds of waiting take exactly 3 off the count, so the timer follows the device
		// clock.
		assertEquals(left - 3, Time.timeToMiao(Time.timeNum[0]));

		// before the countdown ends, opening asks for an ad: it fails and no box opens
		Ui.tap("ggnew11");
		Device.waitSeconds(3);
		Device.tap(240, 424);
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertEquals(1, OpenTimeBox.timeInfo[0]);
		Ui.tap("back");

		// a won level shows the victory boxes collected in play; each tap opens one, 1 or 2 of an item. Paid
		// lives (the shop's value pack) carry the plane through the level.
		SGUnity.payAnswer = Boolean.TRUE;
		Ui.tap("renwuxuanze010");
		Device.tap(362, 282);
		Ui.tap("022");
		Device.waitSeconds(1);
		Ui.tap("chengjiu001");
		Ui.tap("renwuxuanze021");
		assertTrue(Ui.waitFor(RankSelectScreen.class, 8));
		Device.waitSeconds(2);
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		left = Time.timeToMiao(Time.timeNum[1]);
		// Runs up to 9000 frames, tapping away hint 003, until the RankCountScreen result screen
		// appears.
		for (int i = 0; i < 150 * 60 && !(Ui.screen() instanceof RankCountScreen); i++) {
			Device.frame();
			if (Ui.find("003") != null) {
				Ui.tap("003"); // in-battle hints
			}
		}
		assertTrue(Ui.screen() instanceof RankCountScreen);
		// Box 1's count dropping by more than 20 shows that the timer kept running during play.
		assertTrue(left - Time.timeToMiao(Time.timeNum[1]) > 20); // counted down through the level
		Device.waitSeconds(1);
		for (int boxes = WinBox.InGameOpenBoxNum; boxes > 0; boxes--) {
			// The four stocks are summed, so one tap's gain is measured whichever item the box
			// gives.
			int sum = GPlayData.getCrystal() + GPlayData.getBomb() + GPlayData.getShield() + GPlayData.getLife();
			Device.tap(240, 400); // on the box
			int got = GPlayData.getCrystal() + GPlayData.getBomb() + GPlayData.getShield() + GPlayData.getLife() - sum;
			assertTrue(got + " on opening a victory box", got == 1 || got == 2);
			assertEquals(boxes - 1, WinBox.InGameOpenBoxNum);
			Device.waitSeconds(1.5f);
		}
		// If the panel is still up after the last box, one more tap closes it; either way, back
		// must then be gone and jixu1 shown.
		if (Ui.find("back") != null) {
			Device.tap(240, 400); // none left: closes
		}
		assertNull(Ui.find("back"));
		assertNotNull(Ui.find("jixu1"));
	}
}
