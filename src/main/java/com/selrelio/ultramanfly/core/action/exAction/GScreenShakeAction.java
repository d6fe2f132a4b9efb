/*
 * Applies a decaying random jitter to a layer group. It tracks its current offset so the offset
 * can be undone each frame and on early removal.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;

/**
 * Shakes a layer for duration seconds (the action may sit on any actor). Only its own offset is
 * added and taken back, so the layer's position (scrolled meanwhile or not) is restored.
 */
public class GScreenShakeAction extends Action {
	private static final float AMPLITUDE = 8;
	private GLayerGroup group;
	/**
	 * dx and dy hold the offset currently applied to the group.
	 */
	private float duration, time, dx, dy;

	public static GScreenShakeAction screenShake(float duration, GLayer layer) {
		GScreenShakeAction action = new GScreenShakeAction();
		action.duration = duration;
		action.group = layer.getGroup();
		return action;
	}

	@Override
	public boolean act(float delta) {
		time += delta;
		float x = 0, y = 0;
		if (time < duration) {
			// Amplitude falls linearly: with duration 0.5 at time 0.25 it is 8 * 0.5 = 4 pixels.
			float a = AMPLITUDE * (1 - time / duration);
			// Whole pixels, so adding and taking back is exact.
			x = MathUtils.round(MathUtils.random(-a, a));
			y = MathUtils.round(MathUtils.random(-a, a));
		}
		// On the last frame x and y are 0, so the applied offset is fully removed.
		offset(x, y);
		return time >= duration;
	}

	private void offset(float x, float y) {
		group.moveBy(x - dx, y - dy);
		dx = x;
		dy = y;
	}

	@Override
	public void setActor(Actor actor) {
		// Taken off before the end (actions cleared): the offset is taken back.
		if (actor == null && group != null) {
			offset(0, 0);
		}
		super.setActor(actor);
	}

	@Override
	public void restart() {
		// Only time restarts; dx and dy keep the applied offset, so the next act still takes it
		// back.
		time = 0;
	}
}
