/*
 * Gives popups a base group that lets taps through its empty areas and can be stopped and hidden
 * in one call.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Base of popup groups: only children take touches; dismiss stops and hides the group. */
public class CommonGroup extends Group {
	public CommonGroup() {
		setTouchable(Touchable.childrenOnly);
	}

	public void dismiss() {
		clearActions();
		// The group stays in its parent; only its actions and visibility change.
		setVisible(false);
	}
}
