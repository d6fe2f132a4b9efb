/*
 * The start command: runs the app as Android starts it, on the device stand-in (see Device), inside Robolectric.
 * Commands come from the file named as the first argument, or else from standard input, one per line:
 *   tap X Y | drag X1 Y1 X2 Y2 (stage coordinates 480x848, y down) | back | wait SECONDS (60 frames a second)
 *   screen (the current GScreen and each visible touchable actor) | dialog ok|cancel [TEXT] (answers an Android
 *   dialog, typing TEXT into its text field first) | quit
 */
package device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GLayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class Start {
	static Object lastScreen;

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("start.commands", args[0]); // read inside Robolectric's class loader
		}
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(f -> f.getException().printStackTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Device.afterFrame = Start::screenChange;
		Device.launch();
		String file = System.getProperty("start.commands");
		BufferedReader in = new BufferedReader(file != null ? new FileReader(file) : new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap":
				Device.tap(f(w[1]), f(w[2]));
				break;
			case "drag":
				Device.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
				break;
			case "back":
				Device.back();
				break;
			case "wait":
				Device.waitSeconds(f(w[1]));
				break;
			case "screen":
				printScreen();
				break;
			case "dialog":
				answerDialog(w);
				break;
			case "quit":
				return;
			default:
				System.out.println("unknown command: " + w[0]);
			}
		}
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	static void screenChange() {
		Object screen = GMain.me == null ? null : GMain.me.getScreen();
		if (screen != lastScreen) {
			lastScreen = screen;
			System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getName()));
		}
	}

	static void answerDialog(String[] w) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			System.out.println("no Android dialog is showing");
			return;
		}
		if (w.length > 2) {
			EditText text = findEditText(dialog.getWindow().getDecorView());
			if (text != null) {
				text.setText(w[2]);
			}
		}
		dialog.getButton(w[1].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		Device.frames(2);
	}

	static EditText findEditText(android.view.View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = findEditText(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void printScreen() {
		screenChange();
		System.out.println("screen " + (lastScreen == null ? "none" : lastScreen.getClass().getName()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  Android dialog: " + message(dialog));
		}
		for (GLayer layer : GLayer.values()) {
			print(layer.getGroup(), layer.name());
		}
	}

	static String message(AlertDialog dialog) {
		CharSequence m = org.robolectric.Shadows.shadowOf(dialog).getMessage();
		return m == null ? "" : m.toString();
	}

	/** Prints each visible actor under group that reacts to touches, with what it shows and its stage bounds. */
	static void print(Group group, String layer) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible() || a.getTouchable() == Touchable.disabled) {
				continue;
			}
			if (a.getListeners().size > 0) {
				Vector2 p = a.localToStageCoordinates(new Vector2(0, 0));
				Vector2 q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
				System.out.println(String.format(Locale.ROOT, "  %s %s %s [%.0f,%.0f %.0fx%.0f]", layer,
						a.getClass().getSimpleName(), describe(a), Math.min(p.x, q.x), Math.min(p.y, q.y),
						Math.abs(q.x - p.x), Math.abs(q.y - p.y)));
			}
			if (a instanceof Group) {
				print((Group) a, layer);
			}
		}
	}

	static String describe(Actor a) {
		if (a.getName() != null) {
			return "\"" + a.getName() + "\"";
		}
		if (a instanceof Label) {
			return "\"" + ((Label) a).getText() + "\"";
		}
		Image image = a instanceof Image ? (Image) a : null;
		if (image == null && a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				if (c instanceof Image) {
					image = (Image) c;
					break;
				}
			}
		}
		if (image != null && image.getDrawable() instanceof TextureRegionDrawable) {
			TextureRegion r = ((TextureRegionDrawable) image.getDrawable()).getRegion();
			if (r instanceof TextureAtlas.AtlasRegion) {
				return "region " + ((TextureAtlas.AtlasRegion) r).name;
			}
		}
		return "";
	}
}
