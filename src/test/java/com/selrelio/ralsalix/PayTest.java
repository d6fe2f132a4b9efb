/*
 * Exercises the pay dialogs under ab 0, where SGUnity.payAnswer decides the result: left null the
 * payment fails, FALSE cancels it, and TRUE pays. It covers the new-player pack failing and then
 * being cancelled, the first revive declined after the last life, the role 3 offer closed and then
 * bought, and the shop value pack bought. Stocks, bought flags, dialog presence and the save file
 * are checked along the way.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Buying packs, in the calm pay mode A (buy and cancel buttons): the buy button pays through NoticeDilog
 * and the SDK; the stand-in answers unpaid, so the game shows the failure and grants nothing; paid (the test's own
 * SGUnity.payAnswer) the pack is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class PayTest {
	@Test
	public void packsFailUnpaidGrantWhenPaidAndCloseAsTheirCodeSays() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb();

		// new-player pack: unpaid fails with the SDK's notice, cancelled likewise; the dialog stays until closed
		Ui.tap("renwuxuanze009");
		Ui.tap("022");
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		SGUnity.payAnswer = Boolean.FALSE;
		Ui.tap("022");
		assertEquals("购买取消", ShadowToast.getTextOfLatestToast());
		// Neither outcome closes the dialog: 022 stays on screen until 021 closes it.
		assertNotNull(Ui.find("022"));
		Ui.tap("021");
		assertNull(Ui.find("022"));
		// Closing clears isTanChuJiFei and leaves pack 0 unbought, with crystals and bombs
		// unchanged.
		assertFalse(JiFei.isTanChuJiFei);
		assertFalse(JiFei.isBuyed[0]);
		assertEquals(crystal, GPlayData.getCrystal());
		assertEquals(bomb, GPlayData.getBomb());

		// revive after the last life (pay_FuHuo_ShouCi): unpaid the game stays paused, closing it ends the run
		SGUnity.payAnswer = null;
		Ui.tap("renwuxuanze021");
		Device.waitSeconds(2);
		Device.tap(240, 424);
		Device.waitSeconds(2);
		Device.tap(240, 424);
		assertTrue(Ui.waitFor(RankSelectScreen.class, 5));
		Device.waitSeconds(2);
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		// Plays up to 7200 frames until a 022 button shows, the revive offer after the last life,
		// tapping away hint 003 on the way.
		for (int i = 0; i < 120 * 60 && Ui.find("022") == null; i++) {
			Device.frame();
			if (Ui.find("003") != null) {
				Ui.tap("003"); // in-battle hints
			}
		}
		Ui.tap("022");
		// The failed revive adds no life, and the game stays paused on GMainScene until the close
		// at 021 ends the run.
		assertEquals(0, GPlayData.getLife());
		assertTrue(GScene.isGamePause());
		assertTrue(Ui.screen() instanceof GMainScene);
		Ui.tap("021");
		assertTrue(Ui.waitFor(MainMenu.class, 3));

		// role 3 (pay_SanWeiYiTi, offered when playing it): closing hands the menu back; paid it unlocks the role
		for (int i = 0; i < 3; i++) {
			Ui.tap("renwuxuanze012");
		}
		Ui.tap("renwuxuanze021");
		// Closing the role offer must hand touch back to the menu and leave role 3 locked.
		Ui.tap("021");
		assertFalse(MainMenu.dontTouch);
		assertTrue(GPlayData.roleIsLocked[3]);
		Ui.tap("renwuxuanze021");
		SGUnity.payAnswer = Boolean.TRUE;
		Ui.tap("022");
		// Two frames let the granted purchase apply before the role, the bought flag and the
		// dialog are checked.
		Device.frames(2);
		assertFalse(GPlayData.roleIsLocked[3]);
		assertTrue(JiFei.isBuyed[11]);
		assertNull(Ui.find("022"));

		// shop value pack (pay_ChaoZhi), paid: granted, closed, saved
		int life = GPlayData.getLife();
		crystal = GPlayData.getCrystal();
		Ui.tap("renwuxuanze010");
		Device.tap(362, 282);
		// The save file is deleted first, so its presence afterwards shows that the purchase was
		// saved.
		Gdx.files.local("sg_game_ultramanfly_0").delete();
		Ui.tap("022");
		Device.frames(2);
		// The paid value pack grants 50000 crystals and 10 lives and closes its dialog.
		assertEquals(crystal + 50000, GPlayData.getCrystal());
		assertEquals(life + 10, GPlayData.getLife());
		assertNull(Ui.find("022"));
		assertTrue(Gdx.files.local("sg_game_ultramanfly_0").exists());
	}

}
