/*
 * Plays from the menu into a battle and back, then forces the after-level screens by setting rank,
 * score and round count and calling GMap.chenRankUp. After each tap it checks which screen
 * follows, and it checks that upgrades survive a reload of the saved record. All steps share one
 * launch's static state and must run in order. The helpers plus and closeHint are also used by
 * UpgradeShopAchievementTest.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The intro and the level map into the battle (and the pause menu's way back), then
 * the screens after a level as GMap joins them: rank-up, results with the tutorial into the upgrade, the ending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class StoryAndResultsTest {
	@Test
	public void introLevelMapBattleThenResultsRankUpAndEnding() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		// the first time the intro plays alone (the menu is gone from under it), then the level map
		Ui.tap("renwuxuanze021");
		assertTrue(Ui.screen() instanceof CG);
		assertNull(Ui.find("renwuxuanze001"));
		// A tap at (45, 38) leaves the intro. The level map may take up to 6 s (360 frames) to
		// appear.
		Device.tap(45, 38);
		assertTrue(Ui.waitFor(RankSelectScreen.class, 6));
		Device.waitSeconds(1.5f);
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		assertEquals(0, GMap.getGameMode());

		// pause, main menu: what the level gave and was not saved is dropped; next time no intro
		closeHint();
		// The 99 crystals are gained during the level. After leaving through the pause menu, the
		// count is back to the value read here.
		int crystal = GPlayData.getCrystal();
		GPlayData.addCrystal(99);
		Ui.tap("13-2");
		Ui.tap("pause003");
		assertTrue(Ui.screen() instanceof MainMenu);
		assertEquals(crystal, GPlayData.getCrystal());
		// The second time, play goes straight to the level map with no intro.
		Ui.tap("renwuxuanze021");
		assertTrue(Ui.screen() instanceof RankSelectScreen);
		Device.waitSeconds(1.5f);
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		closeHint();

		// level 1 passed with a score that moves the world rank: rank-up, its continue leads to the results
		GPlayData.setRank(2);
		// With rank 2 and score 9000 set, chenRankUp brings up RankUpScreen within two frames,
		// replacing the battle's controls.
		GPlayData.setScore(9000);
		GMap.chenRankUp();
		Device.frames(2);
		assertTrue(Ui.screen() instanceof RankUpScreen);
		assertNull(Ui.find("13-2"));
		assertNotNull(Ui.label(GPlayData.getUserName()));
		Device.waitSeconds(3);
		// After 3 s on the rank-up screen, achievement 30 is completed and 31 is not.
		assertTrue(GAchieveData.getData(30).isCompleted() && !GAchieveData.getData(31).isCompleted());
		Ui.tap("4");
		assertTrue(Ui.screen() instanceof RankCountScreen);
		// the tutorial holds all but the upgrade button, which leads to the upgrade of row 2
		Device.waitSeconds(1.5f);
		// A tap away from the upgrade button, at (380, 798), changes nothing while the tutorial
		// runs.
		Device.tap(380, 798);
		assertTrue(Ui.screen() instanceof RankCountScreen);
		Ui.tap("qianghua1");
		assertTrue(Ui.screen() instanceof StrengthScreen);
		Device.waitSeconds(2.5f);
		crystal = GPlayData.getCrystal();
		// Row 1's first level costs 500 crystals.
		Ui.tap(plus(1));
		assertEquals(crystal - 500, GPlayData.getCrystal());
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		Device.frames(2);
		// teachIndex reaches 20, the value UpgradeShopAchievementTest sets for a game past its
		// tutorial.
		assertEquals(20, Teach.teachIndex);
		// The level is dropped in memory before readRecord, so the next check passes only if the
		// upgrade was saved.
		GUpgradeData.getData(1).setLevel(0);
		GRecord.readRecord(0, null);
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		// back to the results, its leaderboard and back, then continue to the menu
		Ui.tap("chengjiu001");
		assertTrue(Ui.screen() instanceof RankCountScreen);
		Device.waitSeconds(1); // it slides in
		Ui.tap("010");
		assertTrue(Ui.screen() instanceof WorldRankList);
		Device.waitSeconds(1);
		Ui.tap("chengjiu001");
		assertTrue(Ui.screen() instanceof RankCountScreen);
		Device.waitSeconds(1);
		Ui.tap("jixu1");
		assertTrue(Ui.screen() instanceof MainMenu);

		// the last level passed ends the round: the ending, then the results
		GPlayData.setRank(1);
		// Rank 1 with times 1 makes chenRankUp show EndCGScreen instead, and the results follow
		// within 6 s.
		GPlayData.setTimes(1);
		GMap.chenRankUp();
		Device.frames(2);
		assertTrue(Ui.screen() instanceof EndCGScreen);
		assertNull(Ui.find("renwuxuanze001"));
		assertTrue(Ui.waitFor(RankCountScreen.class, 6));
	}

	/** The upgrade screen's "+" button of a row. */
	static Actor plus(int row) {
		for (Actor a : Ui.all("qinaghua004")) {
			// Rows are 97 apart, starting at y 179: row 0 sits at 179 and row 1 at 276. The
			// comparison is exact, so a button that is not at that y yet does not match.
			if (a.getY() == row * 97 + 179) {
				return a;
			}
		}
		// Reaching this line fails the calling test.
		throw new AssertionError("no + in row " + row);
	}

	/** Runs frames until the story line shows, and closes it. */
	static void closeHint() {
		// Waits up to 600 frames (10 s). If "003" never shows, Ui.tap below throws an
		// AssertionError.
		for (int i = 0; i < 600 && Ui.find("003") == null; i++) {
			Device.frame();
		}
		Ui.tap("003");
	}
}
