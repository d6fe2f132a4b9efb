/*
 * A constant-heading move action: each frame it moves the actor by speed times the elapsed step
 * along the angle.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Moves the actor along degree (0 = right, 90 = toward the top of the y-down stage) at speed
 * px/s for duration s (a negative duration never ends). An interpolation, if given, scales the
 * speed over the duration.
 */
public class GSpeedMoveAction extends Action {
	private float speed, degree, duration, time;
	private Interpolation interpolation;

	public static GSpeedMoveAction speedMove(float speed, float degree, float duration, Interpolation interpolation) {
		GSpeedMoveAction action = new GSpeedMoveAction();
		action.speed = speed;
		action.degree = degree;
		action.duration = duration;
		action.interpolation = interpolation;
		return action;
	}

	@Override
	public boolean act(float delta) {
		// Clamps the last step: duration 1, time 0.95 and delta 0.1 give step 0.05, so the total
		// distance is speed * duration.
		float step = duration < 0 ? delta : Math.min(delta, duration - time);
		time += delta;
		float v = speed;
		if (interpolation != null && duration > 0) {
			// Progress is capped at 1 so the interpolation is never read past its end.
			v *= interpolation.apply(Math.min(1, time / duration));
		}
		// y is negated because the stage's y grows downward.
		actor.moveBy(MathUtils.cosDeg(degree) * v * step, -MathUtils.sinDeg(degree) * v * step);
		return duration >= 0 && time >= duration;
	}

	@Override
	public void restart() {
		time = 0;
	}
}
