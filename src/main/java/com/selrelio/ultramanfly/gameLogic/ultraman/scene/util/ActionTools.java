/*
 * Builds ready-made scene2d actions for menu actors. Each call returns a new action that the
 * caller still has to add to an actor.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.transitions.GTransition;
import com.selrelio.ultramanfly.core.transitions.GTransitionRotationScale;

public class ActionTools {

	/** Transition for setScreen(next, t) between menu screens: the old screen turns and shrinks away. */
	public static GTransition changeScreenAnim1() {
		return GTransitionRotationScale.init(0.2f, 0);
	}

	/** A short pop: shrink a little, then spring back to full size. */
	public static Action scaleAction() {
		// Scaling is about the actor's origin, so the pop stays centred only if the origin is in
		// the middle, as SimpleButton.create() sets it. The whole pop lasts 0.26 s.
		return Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.08f), Actions.scaleTo(1.05f, 1.05f, 0.1f),
				Actions.scaleTo(1, 1, 0.08f));
	}

	/** Grows in from double size while fading in. */
	public static Action baseAction1(Image img) {
		// The scale and alpha steps have no duration and apply at once, so the actor never shows
		// at full size before it grows in.
		return Actions.sequence(Actions.scaleTo(2, 2), Actions.alpha(0),
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2Out), Actions.fadeIn(0.5f)));
	}

	/** Slides in from beyond the left edge to the actor's current place, after delay seconds. */
	public static Action toRightAction(Actor a, float duration, int delay) {
		// The end point is read from the actor when the action is built, so place the actor first.
		// For example, an actor at x 100 with width 200 jumps to -200, waits, then slides back to
		// 100.
		return Actions.sequence(Actions.moveTo(-a.getWidth(), a.getY()), Actions.delay(delay),
				Actions.moveTo(a.getX(), a.getY(), duration, Interpolation.pow2Out));
	}

	/** Slides in from beyond the right edge to the actor's current place, after delay seconds. */
	public static Action toLeftAction(Actor a, float duration, int delay) {
		return Actions.sequence(Actions.moveTo(GMain.GAME_WIDTH, a.getY()), Actions.delay(delay),
				Actions.moveTo(a.getX(), a.getY(), duration, Interpolation.pow2Out));
	}

	/** Pops in from half size and transparent, coming back from the offset (dx, dy). */
	public static Action buttonAction(int dx, int dy) {
		// The instant moveBy and the timed moveBy(-dx, -dy) cancel out, so the actor ends where it
		// was.
		return Actions.sequence(Actions.parallel(Actions.scaleTo(0.5f, 0.5f), Actions.alpha(0), Actions.moveBy(dx, dy)),
				Actions.parallel(Actions.scaleTo(1, 1, 0.4f), Actions.fadeIn(0.4f), Actions.moveBy(-dx, -dy, 0.4f)));
	}
}
