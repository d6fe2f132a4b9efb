/*
 * Freezes a whole layer by skipping act entirely, so neither the group's own actions nor any
 * child's run until setPause(false).
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group whose children stop acting (but are still drawn) while paused. */
public class GLayerGroup extends Group {
	private boolean pause;

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		if (!pause) {
			super.act(delta);
		}
	}
}
