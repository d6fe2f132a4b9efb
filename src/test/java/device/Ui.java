/*
 * Locates actors on the game's stage layers by name, label text or atlas region, the same
 * descriptions Start.describe prints, and taps their centres through Device. Lookups read the
 * stage as it is; only waitFor and toMainMenu advance frames. Finders return the topmost match
 * first.
 */
package device;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GLayer;

import java.util.ArrayList;
import java.util.List;

/** Test helper: finds what the player sees on the stage and taps it through the device stand-in. */
public final class Ui {
	private Ui() {
	}

	public static Object screen() {
		return GMain.me.getScreen();
	}

	/** Runs frames until the current screen is of the given class; false after the given seconds. */
	public static boolean waitFor(Class<?> screen, float seconds) {
		// Runs seconds*60 frames, checking before each one. A last check covers the state after
		// the final frame.
		for (int i = 0; i < seconds * 60; i++) {
			if (screen.isInstance(screen())) {
				return true;
			}
			Device.frame();
		}
		return screen.isInstance(screen());
	}

	/** Visible, touchable actors with listeners showing the given atlas region or name, top layer first. */
	public static List<Actor> all(String regionOrName) {
		List<Actor> found = new ArrayList<Actor>();
		GLayer[] layers = GLayer.values();
		// GLayer constants are walked from last to first, with the last taken as the top layer.
		for (int i = layers.length - 1; i >= 0; i--) {
			collect(layers[i].getGroup(), regionOrName, found);
		}
		return found;
	}

	public static Actor find(String regionOrName) {
		List<Actor> found = all(regionOrName);
		return found.isEmpty() ? null : found.get(0);
	}

	private static void collect(Group group, String key, List<Actor> found) {
		// Children are walked from the last added, which is drawn on top, to the first. An
		// invisible or touch-disabled actor is skipped along with everything inside it. A group's
		// own match is added after its children's matches.
		for (int i = group.getChildren().size - 1; i >= 0; i--) {
			Actor a = group.getChildren().get(i);
			if (!a.isVisible() || a.getTouchable() == Touchable.disabled) {
				continue;
			}
			if (a instanceof Group) {
				collect((Group) a, key, found);
			}
			String d = Start.describe(a);
			// Only actors with listeners count. The key must equal a name, a label text or an
			// atlas region, as describe renders them.
			if (a.getListeners().size > 0 && (d.equals("\"" + key + "\"") || d.equals("region " + key))) {
				found.add(a);
			}
		}
	}

	/** A visible label showing exactly this text (touchable or not), top layer first; null if none. */
	public static Label label(String text) {
		GLayer[] layers = GLayer.values();
		for (int i = layers.length - 1; i >= 0; i--) {
			Label l = label(layers[i].getGroup(), text);
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private static Label label(Group group, String text) {
		for (Actor a : group.getChildren()) {
			// Unlike collect, this walks children in the order they were added and ignores
			// touchability. A Group is searched inside but never matched itself.
			Label l = !a.isVisible() ? null : a instanceof Group ? label((Group) a, text)
					: a instanceof Label && ((Label) a).getText().toString().equals(text) ? (Label) a : null;
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/** Launch to main menu as a player goes (title, a tap, daily reward, first hint); calm mode ab=0 (no title offer). */
	public static void toMainMenu() {
		// Allows up to 20 s (1200 frames) for the title. Then come the tap, the daily reward and
		// the first hint, each given time to appear.
		if (!waitFor(com.selrelio.ultramanfly.myUi.KaiJi.class, 20)) {
			throw new AssertionError("no title screen: " + screen());
		}
		Device.waitSeconds(1);
		Device.tap(240, 700);
		Device.waitSeconds(2);
		tap("qiandao003");
		Device.waitSeconds(2);
		tap("003");
		Device.waitSeconds(1);
	}

	/** Taps the centre of the actor, in stage coordinates. */
	public static void tap(Actor a) {
		// The centre in stage coordinates, which Device.tap takes as view pixels.
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		Device.tap(c.x, c.y);
	}

	/** Taps the actor showing the given region or name; fails when none is on the stage. */
	public static void tap(String regionOrName) {
		Actor a = find(regionOrName);
		if (a == null) {
			throw new AssertionError("nothing to tap shows " + regionOrName + " on " + screen());
		}
		tap(a);
	}
}
