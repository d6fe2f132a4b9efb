/*
 * Drives the end of the story and a boss challenge under Robolectric. The save is edited in memory
 * at the title before the main menu reads it. After each win, GRecord.readRecord reloads the save
 * over a value set by hand, which proves the win was written to the record and is not just held in
 * memory. The boss section starts from the results screen the story pass left behind, so the two
 * parts must run in this order.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.LoadScreen;
import com.selrelio.ultramanfly.myUi.MainMenu;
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
 * Winning the last story level and a boss challenge. To get there quickly the saved progress is
 * set at the title: story level 24 next, the menu guide done; lives are raised in battle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class EndingAndBossModeTest {
	@Test
	public void levelTwentyFourEndsTheStoryThenABossWinRaisesItsDifficulty() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		// The progress is edited only once the title screen shows and before the main menu is
		// built.
		assertTrue(Ui.waitFor(KaiJi.class, 20));
		GPlayData.setRank(24);
		Teach.teachIndex = 20;
		Ui.toMainMenu();

		// the pass after level 24: the ending, then the results; the story starts over one loop further, saved
		Play.startStoryLevel();
		// Enough lives that enemy fire cannot end the level before the ending plays.
		GPlayData.setLife(99);
		assertTrue(Play.until(() -> Ui.screen() instanceof EndCGScreen, 150));
		assertTrue(Ui.waitFor(RankCountScreen.class, 10));
		// Set by hand, then replaced by the save: rank 1 and loop count 1 can only come from the
		// record.
		GPlayData.setRank(5);
		GRecord.readRecord(0, null);
		assertEquals(1, GPlayData.getRank());
		assertEquals(1, GPlayData.getTimes());

		// boss challenge 1 on easy: the win goes back to the boss selection with normal opened, saved
		Ui.tap("jixu1");
		assertTrue(Ui.waitFor(MainMenu.class, 3));
		Device.waitSeconds(1);
		Ui.tap("renwuxuanze023");
		assertTrue(Ui.waitFor(RankSelectScreen.class, 5));
		// Boss 1 is selected with only its easy difficulty open (0).
		assertEquals(1, GPlayData.getBossRank());
		assertEquals(0, GPlayData.getBossDiff(0));
		Device.waitSeconds(2);
		Ui.tap("chuangguan039");
		// Picks easy on the boss difficulty dialog.
		Ui.tap("cgbossnandu20");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		// no mask or difficulty button of the rank screen: only the loading overlay, fading out, is on top
		assertArrayEquals(new Object[] { LoadScreen.loadingGroup }, GLayer.top.getGroup().getChildren().toArray());
		assertEquals(GMap.MODE_BOSS, GMap.getGameMode());
		// After the win, the game returns to the boss selection rather than the results.
		assertTrue(Play.until(() -> Ui.screen() instanceof RankSelectScreen, 90));
		assertEquals(1, GPlayData.getBossDiff(0));
		// Same reread check: the opened normal difficulty (1) must come from the save.
		GPlayData.setBossDiff(0, 0);
		GRecord.readRecord(0, null);
		assertEquals(1, GPlayData.getBossDiff(0));
	}
}
