/*
 * Reads an animation script row by row and applies each "area" row, holding four comma-separated
 * integers, as the area of a MyPoolSprite; other rows are ignored.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.core.util.GTools;

public class MyAnimationInitParser implements GAnimationManager.GAnimationScriptParser {

	@Override
	public void parse(Actor animation, String[][] script) {
		for (int i = 0; i < script.length; i++) {
			String[] order = script[i];
			if (order != null) {
				if (order[0].equals("area")) {
					String strs[] = GTools.splitString(order[1], ",");
					// Rows without exactly four values are skipped silently.
					if (strs.length != 4) {
					} else {
						float f[] = new float[strs.length];
						for (int j = 0; j < strs.length; j++) {
							// Integer.parseInt throws NumberFormatException on values like "1.5".
							f[j] = Integer.parseInt(strs[j]);
						}
						// This is an exact class check, so subclasses of MyPoolSprite are skipped.
						if (animation.getClass() == MyPoolSprite.class) {
							((MyPoolSprite) animation).setArea(f);
						}
					}
				}
			}
		}
	}
}
