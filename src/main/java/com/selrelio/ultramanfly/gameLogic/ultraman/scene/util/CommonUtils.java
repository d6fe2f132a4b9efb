/*
 * Collects static helpers for the menu screens: a mask that blocks touches, colour changes on
 * actors, reading an int id from an actor's name, checking whether the battle is running, and
 * unlocking roles from saved progress and upgrade levels.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;

public class CommonUtils {

	/** A full-screen black mask that takes touches; the caller adds it to a layer. */
	public static GShapeSprite createMask(float alpha) {
		GShapeSprite mask = new GShapeSprite();
		mask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setColor(0, 0, 0, alpha);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// Enabled touches let the mask swallow taps meant for actors below it.
		mask.setTouchable(Touchable.enabled);
		return mask;
	}

	public static void setAlpha(Actor a, float alpha) {
		// getColor() returns the actor's own Color, so this changes it in place.
		a.getColor().a = alpha;
	}

	/** Sets the colour to grey level v, keeping the alpha. */
	public static void setGray(Actor a, float v) {
		Color c = a.getColor();
		c.set(v, v, v, c.a);
	}

	public static void moveBy(Actor a, float dx, float dy) {
		a.moveBy(dx, dy);
	}

	public static int parseIdFromName(Actor a) {
		// The name must be a decimal int; a null or non-numeric name throws NumberFormatException.
		return Integer.parseInt(a.getName());
	}

	public static boolean isInGameScreen() {
		return GMainScene.gaming;
	}

	/**
	 * Re-checks the roles unlocked by progress (whatever role is passed): role 1 after the first
	 * level, role 2 after the sixth level with every upgrade at level 2 or more. Saves when one
	 * opens.
	 */
	public static void openRole(int role) {
		boolean played = GPlayData.getTimes() > 0;
		boolean opened = false;
		if (GPlayData.roleIsLocked[1] && (GPlayData.getRank() > 1 || played)) {
			GPlayData.roleIsLocked[1] = false;
			opened = true;
		}
		if (GPlayData.roleIsLocked[2] && (GPlayData.getRank() > 6 || played)) {
			boolean upgraded = true;
			// All six upgrades must be at level 2 or higher. For example, levels 2,2,3,2,2,1 keep
			// role 2 locked even at rank 7.
			for (int i = 0; i < 6; i++) {
				upgraded &= GUpgradeData.getData(i).getLevel() >= 2;
			}
			if (upgraded) {
				GPlayData.roleIsLocked[2] = false;
				opened = true;
			}
		}
		// The record is written only when a role opened in this call, so a call that unlocks
		// nothing does not save.
		if (opened) {
			GRecord.writeRecord(0, null);
		}
	}
}
