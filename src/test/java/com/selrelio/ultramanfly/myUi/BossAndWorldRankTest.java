/*
 * Drives the world rank list and the boss challenge menus under Robolectric. Player scores are set
 * directly and WorldRankList.getUserId computes where each one lands, with worked thresholds
 * checked. Saving without a name opens an Android dialog, found through ShadowAlertDialog, and the
 * name given must reach the list and the record. With rank 3 set earlier, the boss map then opens
 * the bosses below that level, and the difficulty dialog offers only the difficulties opened in
 * the save.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The world rank with the name dialog, the boss challenge into its battle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class BossAndWorldRankTest {
	@Test
	public void worldRankNameDialogThenABossAndItsDifficulty() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		// unranked (score 0) the list is its bottom, 4987 to 5000, without the player
		openWorldRank();
		assertNotNull(Ui.label("4987"));
		assertNotNull(Ui.label("5000"));
		assertNull(Ui.label(GPlayData.getUserName()));
		Ui.tap("chengjiu001");
		Device.waitSeconds(1);
		// ranked 5th, the list starts at the top of the board
		GPlayData.setScore(2 * 803200);
		openWorldRank();
		assertNotNull(Ui.label("1"));
		assertNotNull(Ui.label(GPlayData.getUserName()));
		Ui.tap("chengjiu001");
		Device.waitSeconds(1);
		// a score places the player in the middle of the list, between the neighbours' scores
		GPlayData.setScore(9000);
		int rank = WorldRankList.getUserId();
		// 9000 lands between 4000 and 5000, with the score above at least 9000 and the one below
		// at most 9000.
		assertTrue(rank > 4000 && rank < 5000);
		assertTrue(WorldRankList.getListScore(rank - 1) >= 9000 && WorldRankList.getListScore(rank + 1) <= 9000);
		// 8000 falls past the list's last entry and gives 5001. 6200800 is exactly the score for
		// first place, one less gives second.
		assertEquals(5001, score(8000));
		assertEquals(1, score(6200800));
		assertEquals(2, score(6200799));
		// score() left the score at 6200799, so it is reset to 9000.
		GPlayData.setScore(9000);
		// a save without a name: the name dialog first, then the list with the name given, saved
		GPlayData.setUserName("");
		GPlayData.setRank(3); // and past level 2, for the bosses below
		openWorldRank();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		editText(dialog.getWindow().getDecorView()).setText("Pilot7");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The name is applied over the next frames, not inside the click.
		Device.frames(2);
		assertEquals("Pilot7", GPlayData.getUserName());
		assertNotNull(Ui.label("Pilot7"));
		// The list window starts seven entries above the player's rank.
		assertNotNull(Ui.label("" + (rank - 7)));
		assertEquals(GPlayData.getUserId(), rank);
		// Overwritten in memory, then replaced by the save, which proves the name given was saved.
		GPlayData.setUserName("x");
		GRecord.readRecord(0, null);
		assertEquals("Pilot7", GPlayData.getUserName());
		Device.waitSeconds(1); // rebuilt, it slides in again
		Ui.tap("chengjiu001");
		Device.waitSeconds(1);

		// the boss map opens bosses below the level reached; a boss, then its open difficulty
		Ui.tap("renwuxuanze023");
		assertTrue(Ui.screen() instanceof RankSelectScreen);
		Device.waitSeconds(1.5f);
		// With rank 3 there is no region "2" on the boss map. Tapping "1" selects boss rank 2.
		assertNull(Ui.find("2"));
		Ui.tap("1");
		assertEquals(2, GPlayData.getBossRank());
		Actor start = Ui.find("chuangguan039"); // (tapped, it shows pressed for a moment of real time)
		Ui.tap(start);
		// Only the easy difficulty is open, so "cgbossnandu21" is absent.
		assertNull(Ui.find("cgbossnandu21"));
		// A tap at 240, 150 lands on the mask, which closes the dialog.
		Device.tap(240, 150); // the mask closes it
		assertNull(Ui.find("cgbossnandu20"));
		// once all three are open, the dialog opened again offers them all
		GPlayData.setBossDiff(1, 2);
		Ui.tap(start);
		assertNotNull(Ui.find("cgbossnandu21"));
		assertNotNull(Ui.find("cgbossnandu22"));
		Device.tap(240, 150);
		Ui.tap(start);
		Ui.tap("cgbossnandu20");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
		// Boss mode on easy (0), still at boss rank 2.
		assertEquals(1, GMap.getGameMode());
		assertEquals(0, GMap.getDifficult());
		assertEquals(2, GPlayData.getBossRank());
	}

	/**
	 * Sets the player's score as a side effect and returns the rank computed for it.
	 */
	static int score(int score) {
		GPlayData.setScore(score);
		return WorldRankList.getUserId();
	}

	/**
	 * Depth-first search for the first EditText under a view; null when there is none.
	 */
	static EditText editText(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = editText(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return view instanceof EditText ? (EditText) view : null;
	}

	static void openWorldRank() {
		Ui.tap("renwuxuanze002");
		assertTrue(Ui.screen() instanceof WorldRankList);
		// One second for the list to slide in before its labels are checked.
		Device.waitSeconds(1);
	}
}
