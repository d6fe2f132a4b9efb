/*
 * An action that removes its actor as a flyer and finishes on its first act.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;

/** Removes the owning flyer through the Flyer API. */
public class GRemoveFlyerAction extends Action {
	public static GRemoveFlyerAction removeFlyer() {
		return new GRemoveFlyerAction();
	}

	@Override
	public boolean act(float delta) {
		((Flyer) actor).removeFlyer();
		return true;
	}
}
