/*
 * Drives the launched app through the ad-backed reward paths under ab 0 and bestirAd 1: the free
 * pack, the role 3 offer, the in-game time gift and the revive after the last life. Every ad
 * request is answered as failed. The assertions check that crystals, bought flags and lives stay
 * untouched, that the flow still moves on to the next screen, and that closing each dialog does
 * what the game code gives on close.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myUi.MainMenu;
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
 * Ads for rewards, turned on by the SDK's config (bestirAd): each request goes to the SDK through
 * NoticeDilog.sendGuangGao, the stand-in answers failed, and nothing is granted (a reward comes only on an ad's click).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AdTest {
	@Test
	public void adRequestsFailAndGrantNothing() {
		SGUnity.config.put("ab", "0");
		SGUnity.config.put("bestirAd", "1");
		Device.launch();
		Ui.toMainMenu();
		int crystal = GPlayData.getCrystal();

		// free pack (its button shows everyDay.png at 1,150)
		Device.tap(38, 183);
		// Tapping the free pack records message id 16, but pack 16 is not marked bought and no
		// crystals are added.
		assertEquals(16, JiFeiMessage.messageId);
		assertFalse(JiFei.isBuyed[16]);
		assertEquals(crystal, GPlayData.getCrystal());

		// role 3 by ad: the failed answer leads on to the level map with the role still locked
		for (int i = 0; i < 3; i++) {
			// Three taps here and then the play button reach the role 3 offer, the same steps
			// PayTest takes.
			Ui.tap("renwuxuanze012");
		}
		Ui.tap("renwuxuanze021");
		Device.tap(365, 604); // claim by ad (gglq2.png)
		assertTrue(Ui.waitFor(CG.class, 2));
		assertTrue(GPlayData.roleIsLocked[3] && !JiFei.isBuyed[11]);
		assertTrue(Ui.waitFor(RankSelectScreen.class, 8));
		Device.waitSeconds(2);
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));

		// in-game time gift, ready after 10 s of play: its ad fails and the game stays paused; closing gives the
		// free 10 crystals the code gives on close
		for (int i = 0; i < 60 * 60 && (GuangGao.haomin > 0 || Ui.find("9") == null); i++) {
			Device.frame();
			if (Ui.find("003") != null) {
				Ui.tap("003"); // in-battle hints
			}
		}
		Ui.tap("9");
		// Re-read here, so the close reward is measured from this point and not from the start of
		// the test.
		crystal = GPlayData.getCrystal();
		Device.tap(355, 554); // claim by ad (gglq.png)
		Device.waitSeconds(2);
		assertTrue(GScene.isGamePause());
		assertEquals(crystal, GPlayData.getCrystal());
		Ui.tap("020");
		assertEquals(crystal + 10, GPlayData.getCrystal());
		assertFalse(GScene.isGamePause());

		// revive by ad after the last life: no life is given; closing ends the run
		for (int i = 0; i < 120 * 60 && Ui.find("help20") == null; i++) {
			Device.frame();
		}
		Device.tap(365, 604); // revive by ad (gglq2.png)
		assertEquals(0, GPlayData.getLife());
		assertNotNull(Ui.find("help20"));
		Device.waitSeconds(2);
		Ui.tap("020");
		assertTrue(Ui.waitFor(MainMenu.class, 2));
	}
}
