/*
 * Scales each layer group from 0 to 1 about the game-area centre while it spins one full turn.
 */
package com.selrelio.ultramanfly.core.transitions;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GLayerGroup;

/** The new screen grows from the centre while turning once (mode 0 clockwise, else counter-clockwise). */
public class GTransitionRotationScale extends GTransition {
	private int mode;

	public static GTransition init(float duration, int mode) {
		GTransitionRotationScale t = new GTransitionRotationScale();
		t.duration = duration;
		t.mode = mode;
		return t;
	}

	@Override
	protected void apply(GLayerGroup group, float p) {
		// The origin is local to the group, so subtracting the group's position keeps the pivot on
		// the screen centre wherever the layer was moved.
		group.setOrigin(GMain.GAME_WIDTH / 2f - group.getX(), GMain.GAME_HEIGHT / 2f - group.getY());
		group.setScale(p);
		// With mode 0 and p 0.25 the angle is -270, and it reaches 0 at p 1.
		group.setRotation((1 - p) * (mode == 0 ? -360 : 360));
	}
}
