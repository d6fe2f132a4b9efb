/*
 * Collects the battle-test steps the story, death and ending tests share: entering a story level
 * from the main menu, running frames until a condition holds, and tapping a region once it
 * appears. Every wait counts 60 frames per second through Device.frame, so seconds here are
 * simulated time, not real time.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

import device.Device;
import device.Ui;

/** Battle test steps as a player takes them. */
final class Play {
	private Play() {
	}

	/** Runs frames until the actor showing region appears and taps it. */
	static void tapWhenShown(String region, float seconds) {
		// Stops early once the region is present, then taps whether or not it appeared within the
		// time.
		for (int i = 0; i < seconds * 60 && Ui.find(region) == null; i++) {
			Device.frame();
		}
		Ui.tap(region);
	}

	/** Main menu: the story-level button, the rank screen's start; returns as the battle opens. */
	static void startStoryLevel() {
		Ui.tap("renwuxuanze021");
		assertTrue(Ui.waitFor(RankSelectScreen.class, 10));
		// The start button is tapped only after the two seconds.
		Device.waitSeconds(2); // the rank map scrolls in
		Ui.tap("chuangguan039");
		assertTrue(Ui.waitFor(GMainScene.class, 10));
	}

	/** Runs frames (closing hint dialogs) until the condition holds; false after the given seconds. */
	static boolean until(java.util.function.BooleanSupplier done, float seconds) {
		// 60 frames per second: 15 s is at most 900 frames. The condition is checked before each
		// frame.
		for (int i = 0; i < seconds * 60; i++) {
			if (done.getAsBoolean()) {
				return true;
			}
			// Any "003" hint is tapped away every frame so a dialog cannot hold the battle paused
			// while waiting.
			Actor hint = Ui.find("003");
			if (hint != null) {
				Ui.tap(hint);
			}
			Device.frame();
		}
		// One more check after the last frame, so a condition met on that frame still counts.
		return done.getAsBoolean();
	}
}
