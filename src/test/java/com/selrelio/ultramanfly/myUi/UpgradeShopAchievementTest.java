/*
 * Walks the shop and the upgrade screen from one launch. It checks that unpaid offers leave
 * crystals unchanged, that an upgrade charges, is saved and is refused without enough crystals,
 * and that the achievement it completes can be claimed once. Rank and Teach.teachIndex are set
 * directly to open the upgrade and achievement screens without playing a level. Each step depends
 * on the crystals and levels the earlier ones left.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop from the menu and the upgrade screen, upgrading, the achievements. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class UpgradeShopAchievementTest {
	@Test
	public void shopUpgradeThenClaimTheAchievementItCompleted() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		// before the first level is passed the upgrade is closed
		Ui.tap("renwuxuanze020");
		assertNotNull(Ui.label("暂未开启"));
		assertTrue(Ui.screen() instanceof MainMenu);

		// the shop over the menu; a row opens its offer, unpaid nothing comes; back closes it
		Ui.tap("renwuxuanze010");
		// isInShop is set as soon as the shop opens over the menu.
		assertTrue(ShopGroup.isInShop);
		Device.waitSeconds(1);
		int crystal = GPlayData.getCrystal();
		Ui.tap("shangcheng004");
		// Picks the third visible shangcheng006, counted top layer first as Ui.all orders them.
		Ui.tap(Ui.all("shangcheng006").get(2));
		Ui.tap("021");
		assertEquals(crystal, GPlayData.getCrystal());
		// While the shop is open, a tap at (45, 38) leaves MainMenu as the screen. chengjiu001
		// then closes the shop.
		Device.tap(45, 38);
		assertTrue(Ui.screen() instanceof MainMenu);
		Ui.tap("chengjiu001");
		assertFalse(ShopGroup.isInShop);
		assertNull(Ui.find("shangcheng006"));
		// A drag to the right moves roleID to 1, showing that the menu takes swipes again. The
		// drag back restores plane 0.
		Device.drag(100, 400, 300, 400);
		assertEquals(1, MainMenu.roleID);
		Device.drag(300, 400, 100, 400);

		// every achievement is listed, none to claim yet
		GPlayData.setRank(2); // a saved game past level 1 and its tutorial
		// teachIndex 20 is the value the results tutorial reaches in StoryAndResultsTest.
		Teach.teachIndex = 20;
		Ui.tap("renwuxuanze001");
		assertTrue(Ui.screen() instanceof AchievementScreen);
		AchievementScreen frame = (AchievementScreen) Ui.screen(); // its planets and both background pages are on the stage
		assertTrue(frame.getImgPlant1().getStage() != null && frame.getBackGroup2().getStage() != null);
		// Each achievement's name label shows, and no actor is named by its index. Claim buttons
		// are found by that index below.
		for (int i = 0; i < GAchieveData.getDataLength(); i++) {
			assertNotNull(Ui.label(GAchieveData.getData(i).getName()));
			assertNull(Ui.find("" + i)); // no claim button
		}
		Device.waitSeconds(1);
		Ui.tap("chengjiu001");

		// an upgrade takes its crystals, raises the level and saves it; too few crystals: no upgrade
		Ui.tap("renwuxuanze020");
		// Now at rank 2, the same button opens StrengthScreen.
		assertTrue(Ui.screen() instanceof StrengthScreen);
		Device.waitSeconds(1);
		// crystal still holds the count read before the shop, since the offer went unpaid. Row 0's
		// first level costs 300.
		Ui.tap(StoryAndResultsTest.plus(0));
		assertEquals(crystal - 300, GPlayData.getCrystal());
		assertEquals(1, GUpgradeData.getData(0).getLevel());
		GUpgradeData.getData(0).setLevel(0);
		GRecord.readRecord(0, null);
		assertEquals(1, GUpgradeData.getData(0).getLevel());
		// A second attempt on the row is refused with a label and changes neither crystals nor
		// level.
		Ui.tap(StoryAndResultsTest.plus(0));
		assertNotNull(Ui.label("购买失败"));
		assertEquals(crystal - 300, GPlayData.getCrystal());
		assertEquals(1, GUpgradeData.getData(0).getLevel());
		// with a strategy that sells (not A), too few crystals open the crystal offer instead
		GameMain.payType = 2;
		Ui.tap(StoryAndResultsTest.plus(0));
		assertNotNull(Ui.find("022"));
		Ui.tap("020");
		Ui.tap("tan1"); // and its "are you sure"
		GameMain.payType = 0;
		assertEquals(1, GUpgradeData.getData(0).getLevel());
		// the shop over the upgrade screen, closed it leaves the upgrade screen working
		Ui.tap("renwuxuanze010");
		assertTrue(ShopGroup.isInShop);
		Device.waitSeconds(1);
		// The first chengjiu001 closes the shop over StrengthScreen, and the second goes back to
		// MainMenu.
		Ui.tap("chengjiu001");
		assertTrue(Ui.screen() instanceof StrengthScreen);
		Ui.tap("chengjiu001");
		assertTrue(Ui.screen() instanceof MainMenu);

		// the first level-1 upgrade completed achievement 19; claimed, it pays once and is saved
		assertTrue(GAchieveData.getData(19).isCompleted());
		Device.waitSeconds(1);
		Ui.tap("renwuxuanze001");
		assertTrue(Ui.screen() instanceof AchievementScreen);
		Device.waitSeconds(1);
		Actor claim = Ui.find("19"); // the claim button of row 19
		// Each drag moves the finger from y 650 to y 300, repeated until the button's origin is at
		// stage y 600 or less.
		while (claim.localToStageCoordinates(new Vector2()).y > 600) {
			Device.drag(240, 650, 240, 300);
		}
		crystal = GPlayData.getCrystal();
		Ui.tap(claim);
		// The award amount is not fixed here; only an increase is required.
		assertTrue(GPlayData.getCrystal() > crystal);
		assertTrue(GAchieveData.getData(19).isAward());
		assertNull(Ui.find("19"));
		assertNotNull(Ui.label("领取成功:" + GAchieveData.getData(19).getAwardInfo()));
		// After the record is read again, the achievement must still be marked as claimed.
		GRecord.readRecord(0, null);
		assertTrue(GAchieveData.getData(19).isAward());
	}
}
