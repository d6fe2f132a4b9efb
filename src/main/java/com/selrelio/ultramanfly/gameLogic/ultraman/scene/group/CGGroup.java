/*
 * Builds a group that removes itself and holds the CG sprite and two story lines. Creating it is
 * enough, because the constructor places it on the top layer and queues its own removal.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/** Intro CG of the old main menu: the CG animation with the story lines for 5.5 s, added to the top layer. */
public class CGGroup extends Group {
	public CGGroup() {
		GameSprite cg = new GameSprite(6);
		cg.setPosition(240, 424);
		addActor(cg);
		// The nesting works because both helpers return the label: it is centred across the stage,
		// then lifted 120 above the bottom edge.
		addActor(CoordTools.MarginScreenBottom(CoordTools.horizontalCenter(
				GUITools.getText(GStrRes.cg1.get() + "\n" + GStrRes.cg2.get(), Color.WHITE, 1)), 120));
		// The removal runs only while the stage acts on the group, so the 5.5 s count pauses if
		// the stage stops acting.
		addAction(Actions.sequence(Actions.delay(5.5f), Actions.removeActor()));
		GStage.addToLayer(GLayer.top, this);
	}
}
