/*
 * Shows the customer service text as an AboutGroup page, centred on the stage and closed by any
 * tap.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

/** Customer service page of the old main menu. */
public class TipGroup extends AboutGroup {
	public TipGroup() {
		super(GUITools.getText(GStrRes.about_kefu.get(), Color.WHITE, 1));
	}
}
