/*
 * The start command: runs the app as Android starts it, on the device stand-in (see Device), inside Robolectric.
 * Commands come from the file named as the first argument, or else from standard input, one per line:
 *   tap X Y | drag X1 Y1 X2 Y2 (stage coordinates 480x848, y down) | back | wait SECONDS (60 frames a second)
 *   screen (the current GScreen, the Android dialog on show, and each visible actor on screen that takes touches
 *   or shows a text) | dialog ok|cancel [TEXT] (answers an Android dialog, typing TEXT into its text field first)
 *   | quit; lines starting with # are comments
 * The app's own files (Gdx.files.local) stay in the folder appfiles/ of the checkout from one start to the next.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class Start {
	static Object lastScreen;

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("start.commands", args[0]); // read inside Robolectric's class loader
		}
		System.setProperty("start.files", "appfiles");
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(f -> f.getException().printStackTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Device.afterFrame = Start::screenChange;
		String files = System.getProperty("start.files");
		if (files != null) {
			// The app's files folder becomes a link to that folder: whatever ends the run, what the game saved stays.
			Path dir = RuntimeEnvironment.getApplication().getFilesDir().toPath();
			// Robolectric gives the application a fresh temporary files folder on every run.
			// Replacing that folder with a link keeps the saves between starts, as a phone keeps
			// them on its own.
			Files.delete(dir);
			Files.createSymbolicLink(dir, Files.createDirectories(Paths.get(files)).toAbsolutePath());
		}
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
				answerDialog(line.trim().split("\\s+", 3)); // TEXT may hold spaces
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
		if (lastScreen != null && touchedItself(lastScreen.getClass())) {
			System.out.println("  (the screen itself takes touches: gTouchDown)");
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog d = org.robolectric.Shadows.shadowOf(dialog);
			System.out.println("  Android dialog:" + text(d.getTitle()) + text(d.getMessage())
					+ (findEditText(dialog.getWindow().getDecorView()) != null ? " [text field]" : ""));
		}
		for (GLayer layer : GLayer.values()) {
			print(layer.getGroup(), layer.name(), true);
		}
	}

	static boolean touchedItself(Class<?> c) {
		try {
			return c.getMethod("gTouchDown", int.class, int.class, int.class, int.class).getDeclaringClass() != GScreen.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	static String text(CharSequence s) {
		return s == null || s.length() == 0 ? "" : " \"" + s + "\"";
	}

	/** Prints each visible actor on screen under group that takes touches or shows a text: what it shows, its bounds. */
	static void print(Group group, String layer, boolean touchable) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			boolean t = touchable && a.getTouchable() != Touchable.disabled;
			Vector2 p = a.localToStageCoordinates(new Vector2(0, 0));
			Vector2 q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
			boolean onScreen = Math.max(p.x, q.x) > 0 && Math.min(p.x, q.x) < Device.WIDTH && Math.max(p.y, q.y) > 0
					&& Math.min(p.y, q.y) < Device.HEIGHT;
			if (onScreen && ((t && a.getListeners().size > 0) || a instanceof Label)) {
				System.out.println(String.format(Locale.ROOT, "  %s %s %s [%.0f,%.0f %.0fx%.0f]", layer,
						a.getClass().getSimpleName(), describe(a), Math.min(p.x, q.x), Math.min(p.y, q.y),
						Math.abs(q.x - p.x), Math.abs(q.y - p.y)));
			}
			if (a instanceof Group) {
				print((Group) a, layer, t);
			}
		}
	}

	static String describe(Actor a) {
		if (a.getName() != null) {
			return "\"" + a.getName() + "\"";
		}
		if (a instanceof Label) {
			return "\"" + ((Label) a).getText().toString().replace("\n", "\\n") + "\"";
		}
		String r = region(a);
		// A group (a panel, a button made of images) is named by the first image inside it.
		for (int i = 0; r == null && a instanceof Group && i < ((Group) a).getChildren().size; i++) {
			Actor c = ((Group) a).getChildren().get(i);
			r = c instanceof Image ? region(c) : null;
		}
		return r == null ? "" : "region " + r;
	}

	static String region(Actor a) {
		Drawable d = a instanceof Image ? ((Image) a).getDrawable()
				: a instanceof Button ? ((Button) a).getStyle().up : null;
		TextureRegion r = d instanceof TextureRegionDrawable ? ((TextureRegionDrawable) d).getRegion() : null;
		return r instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion) r).name : null;
	}
}
