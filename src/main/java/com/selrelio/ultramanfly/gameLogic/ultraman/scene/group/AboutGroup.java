/*
 * Builds a full-screen page that centres each content actor on the stage and closes itself and the
 * menu mask on any tap. The public constructor shows the help and about text; subclasses pass
 * their own actors.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/**
 * Help and about page of the old main menu (the caller adds it over its mask); a tap anywhere
 * closes it and the mask. Also the base of that menu's other text pages.
 */
public class AboutGroup extends Group {
	public AboutGroup() {
		this(GUITools.getText(GStrRes.help.get() + "\n\n" + GStrRes.about.get(), Color.WHITE, 1));
	}

	AboutGroup(Actor... content) {
		// The bounds cover the whole stage, so the group's own hit test also catches taps on empty
		// areas.
		setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		for (Actor a : content) {
			// Each actor is centred on its own, so several of them stack at the screen centre,
			// drawn in the order given.
			addActor(CoordTools.center(a));
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				remove();
				MainMenuScreen.setMask(false);
			}
		});
	}
}
