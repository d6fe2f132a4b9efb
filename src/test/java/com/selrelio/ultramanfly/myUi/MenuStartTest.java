/*
 * Drives one launch of the game through touches and frames on the device, checking the stage and
 * the game's static state (GPlayData, LandTimeUtils, MainMenu fields) after each step. The steps
 * share that state and must run in the written order: each starts from the screen, plane and
 * crystal count the step before left. Frames advance only inside Device and Ui calls, so every
 * wait here is counted in frames at 60 a second.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash to the main menu, the daily reward, the plane choice, the small panels. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class MenuStartTest {
	@Test
	public void fromTheSplashToTheMenuItsRewardPlanesAndPanels() {
		// Put before Device.launch so the setting is already there when the game starts.
		SGUnity.config.put("ab", "0");
		Device.launch();
		// splash, then loading whose percentage only climbs, through the middle, to 100; the title waits for a tap
		assertTrue(Ui.screen() instanceof CpScreenmyzhonggao);
		assertTrue(Ui.waitFor(LoadScreen.class, 4));
		float progress = 0;
		boolean between = false, barShown = true;
		// At most 1500 frames (25 s). Each pass checks that the percentage never drops and records
		// whether the bar is still on a stage, so after the loop barShown describes the last
		// loading frame.
		for (int i = 0; i < 1500 && !(Ui.screen() instanceof KaiJi); i++) {
			assertTrue(LoadScreen.progress1 >= progress);
			progress = LoadScreen.progress1;
			between |= progress > 20 && progress < 80;
			barShown = LoadScreen.processBar.getStage() != null;
			Device.frame();
		}
		assertTrue(between);
		assertFalse(barShown); // the full bar went before the title came
		// progress holds the last value read, so loading must have ended at exactly 100.
		assertEquals(100, progress, 0);
		Device.waitSeconds(2);
		assertTrue(Ui.screen() instanceof KaiJi);
		assertFalse(GPlayData.getUserName().isEmpty());
		// The same spot Ui.toMainMenu taps on the title screen.
		Device.tap(240, 700);
		assertTrue(Ui.screen() instanceof MainMenu);

		// the first menu of the day offers day 1; claimed it pays, tells and is saved with the day
		int crystal = GPlayData.getCrystal();
		Device.waitSeconds(0.5f); // it grows in
		Ui.tap("qiandao003");
		// The day-1 reward is 500 crystals.
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertFalse(MainMenu.mask.isVisible());
		Ui.tap(Ui.label(GStrRes.gift1.get()));
		assertNull(Ui.find("qiandao003"));
		assertNull(Ui.label(GStrRes.gift1.get()));
		// The crystals and the day are zeroed in memory first, so the next two checks pass only if
		// readRecord brings the saved values back.
		GPlayData.setCrystal(0);
		LandTimeUtils.lastLandDayOfYear = 0;
		GRecord.readRecord(0, null);
		assertEquals(crystal + 500, GPlayData.getCrystal());
		Calendar day = Calendar.getInstance();
		assertEquals(day.get(Calendar.DAY_OF_YEAR), LandTimeUtils.lastLandDayOfYear);
		// the streak: again the same day nothing, the next day counts on, after a gap it starts again
		assertEquals(0, LandTimeUtils.getNumContinuousLand());
		// The stored day is now today, so the count is 0. Stored as yesterday it gives 2, and two
		// days back it gives 1. Calendar.add rolls over the end of a year, which is why the year
		// is taken from the same Calendar as the day: on 1 January, yesterday is day 365 or 366 of
		// the previous year.
		day.add(Calendar.DAY_OF_YEAR, -1);
		LandTimeUtils.lastLandYear = day.get(Calendar.YEAR);
		LandTimeUtils.lastLandDayOfYear = day.get(Calendar.DAY_OF_YEAR);
		assertEquals(2, LandTimeUtils.getNumContinuousLand());
		day.add(Calendar.DAY_OF_YEAR, -1);
		LandTimeUtils.lastLandYear = day.get(Calendar.YEAR);
		LandTimeUtils.lastLandDayOfYear = day.get(Calendar.DAY_OF_YEAR);
		assertEquals(1, LandTimeUtils.getNumContinuousLand());

		// arrows and swipes step the plane, which is kept; locked planes say why and cannot play
		Ui.tap("renwuxuanze012");
		// One tap on renwuxuanze012 steps the plane from 0 to 1. Plane 1 is locked, so its unlock
		// label shows.
		assertEquals(1, GPlayData.getCurPlane());
		assertNotNull(Ui.label("第一关后开启"));
		Ui.tap("renwuxuanze021");
		Device.waitSeconds(1);
		assertTrue(Ui.screen() instanceof MainMenu);
		// A drag from x 300 to x 100 steps the plane down by one. At plane 0 renwuxuanze011 is
		// gone, and a further drag leaves roleID at 0, so the choice does not wrap.
		Device.drag(300, 400, 100, 400);
		assertEquals(0, GPlayData.getCurPlane());
		assertNull(Ui.find("renwuxuanze011"));
		Device.drag(300, 400, 100, 400);
		assertEquals(0, MainMenu.roleID);
		Device.drag(100, 400, 300, 400);
		Device.drag(100, 400, 300, 400);
		assertEquals(2, MainMenu.roleID);
		assertNotNull(Ui.label("第六关后开启，需要所有强化满2级"));
		// Two taps take roleID from 2 to 4, where renwuxuanze012 disappears, so 4 is the last
		// plane.
		Ui.tap("renwuxuanze012");
		Ui.tap("renwuxuanze012");
		assertEquals(4, MainMenu.roleID);
		assertNull(Ui.find("renwuxuanze012"));
		// the last plane is sold: playing it opens its offer, which holds the menu until closed unpaid
		Ui.tap("renwuxuanze021");
		assertNotNull(Ui.find("021"));
		Ui.tap("021");
		assertTrue(Ui.screen() instanceof MainMenu);
		// Four taps step roleID back from 4 to 0, and getCurPlane follows it.
		for (int i = 0; i < 4; i++) {
			Ui.tap("renwuxuanze011");
		}
		assertEquals(0, GPlayData.getCurPlane());

		// help and customer service open over the mask, which holds the menu, and close with back
		String[] panels = { "renwuxuanze006", GStrRes.help.get(), "renwuxuanze005", GStrRes.about_kefu.get() };
		// The array holds pairs of button region and the label its panel shows, hence the step of
		// 2.
		for (int i = 0; i < panels.length; i += 2) {
			Ui.tap(panels[i]);
			assertNotNull(Ui.label(panels[i + 1]));
			// A tap at (45, 38) while the panel is open must leave MainMenu as the screen.
			Device.tap(45, 38);
			assertTrue(Ui.screen() instanceof MainMenu);
			Ui.tap("help003");
			assertNull(Ui.label(panels[i + 1]));
			assertFalse(MainMenu.mask.isVisible());
		}
		// the exit button asks through the SDK's dialog; cancelled, the game goes on
		Ui.tap("exit");
		// Robolectric keeps the last AlertDialog built, which here is the exit prompt just opened.
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Device.frames(2);
		assertFalse(exit.isShowing());
		// roleID was 0 after the four steps back. One tap raising it to 1 shows that the menu
		// still takes input after the cancel.
		Ui.tap("renwuxuanze012");
		assertEquals(1, MainMenu.roleID);
	}
}
