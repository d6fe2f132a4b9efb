/*
 * Checks the back key on the main menu along both exit paths without ending the test JVM. The
 * StopAfterFinish shadow runs the real finish and, only while armed is set, throws ExitReached
 * right after it, so the exit callback stops where System.exit would follow. The SDK's dialog is
 * first cancelled. With isExit off, the game's own dialog is then cancelled and confirmed. Finally
 * the SDK's dialog is confirmed while armed, and the save file and finishing state are checked
 * after each confirm.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Back key on the menu. The SDK's exit callback saves, calls finish() and then System.exit(0), which would
 * end the test's JVM; a SecurityManager is deprecated (refused from Java 18 without a flag), so instead the test's own
 * Activity shadow lets the real finish() run and then throws where System.exit would follow: the save and the finish
 * are the app's own, only the process kill is not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ExitTest.StopAfterFinish.class })
public class ExitTest {
	// Raised only just before the final confirm and cleared on first use, so every other finish
	// call in this test runs normally.
	static boolean armed;

	// Extends Error, so handlers that catch only Exception let it pass on its way up to the test.
	static class ExitReached extends Error {
	}

	@Implements(Activity.class)
	public static class StopAfterFinish extends ShadowActivity {
		@Override
		@Implementation
		protected void finish() {
			super.finish();
			if (armed) {
				armed = false;
				throw new ExitReached();
			}
		}
	}

	@Test
	public void backOnTheMenuAsksThenCancelReturnsAndConfirmSavesAndCloses() {
		SGUnity.config.put("ab", "0"); // calm mode: no automatic pack offers
		MainActivityrt main = Device.launch();
		Ui.toMainMenu();
		FileHandle record = Gdx.files.local("sg_game_ultramanfly_0");

		// the SDK shows no exit of its own (exitGameShow false), so isExit: the SDK's exit dialog
		Device.back();
		AlertDialog sdkDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sdkDialog.isShowing());
		sdkDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Device.frames(2);
		assertFalse(sdkDialog.isShowing());
		assertTrue(Ui.screen() instanceof MainMenu);
		assertFalse(main.isFinishing());

		// an SDK that shows its own exit (isExit false): the game's dialog, cancel then confirm
		GameMain.isExit = false;
		Device.back();
		Ui.tap(Ui.label("取消"));
		assertNull(Ui.label("确定"));
		assertFalse(main.isFinishing());
		Device.back();
		// The latest AlertDialog is still the one cancelled earlier; had the SDK shown a new one,
		// that dialog would be the latest and would be showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // no SDK dialog this time
		// Deleted just before the confirm, so its presence afterwards proves that the confirm
		// saved it.
		record.delete();
		Ui.tap(Ui.label("确定"));
		assertTrue(record.exists());
		assertTrue(main.isFinishing());

		// SDK dialog confirmed: the record is saved and the activity finished before System.exit(0)
		GameMain.isExit = true;
		// The previous segment left the activity finishing; resetting that state lets the final
		// check prove that this confirm finishes it.
		Shadows.shadowOf(main).resetIsFinishing();
		record.delete();
		Device.back();
		armed = true;
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Device.frames(2);
			fail("the exit callback did not finish the activity");
		} catch (Throwable t) {
			// The throw may arrive wrapped by the click or frame handling, so the cause chain is
			// unwound to find ExitReached. The AssertionError from fail also lands here and fails
			// the assert.
			while (!(t instanceof ExitReached) && t.getCause() != null) {
				t = t.getCause();
			}
			assertTrue(t.toString(), t instanceof ExitReached);
		}
		assertTrue(record.exists());
		assertTrue(main.isFinishing());
	}
}
