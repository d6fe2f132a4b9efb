/*
 * Types a code and then an empty one into the redeem dialog from the main menu. It checks the
 * refusal label shown for each and that crystals, bombs and lives stay the same.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selrelio.ultramanfly.GPlayData;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Redeeming a code from the main menu: no code is issued, so every one is refused and nothing granted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class RedeemCodeTest {
	@Test
	public void anyCodeAndAnEmptyOneAreRefusedAndGrantNothing() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb(), life = GPlayData.getLife();
		enter("ABC123");
		assertNotNull(Ui.label("激活码不正确！"));
		enter("");
		assertNotNull(Ui.label("请输入激活码！"));
		assertEquals(crystal, GPlayData.getCrystal());
		assertEquals(bomb, GPlayData.getBomb());
		assertEquals(life, GPlayData.getLife());
	}

	/** The code button opens libGDX's text input, an Android dialog with a text field; the code is typed and confirmed. */
	static void enter(String code) {
		Ui.tap("renwuxuanze004");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The text field is not exposed directly, so the dialog's view tree is searched for the
		// first EditText.
		editText(dialog.getWindow().getDecorView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Three frames let the game handle the entered text and show its label.
		Device.frames(3);
		assertFalse(dialog.isShowing());
	}

	/**
	 * A depth-first search that returns the first EditText found, or null when the tree holds
	 * none; a view that is neither an EditText nor a ViewGroup ends the search at once.
	 */
	static EditText editText(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = editText(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}
}
