/*
 * Collects move and scale steps in two static parallel queues and turns them into scene2d actions.
 * Callers clean, append steps in order, then call startAction, which builds fresh actions on each
 * call, so one queue can be started on several actors. The queue is shared by every caller and
 * stays filled after startAction until clean is called.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;

/**
 * A static queue of steps: clean() empties it, moveTo/scaleTo append, startAction gives the target
 * fresh actions built from the queue.
 */
public class GameAction {
	/**
	 * Each entry is {kind, x, y, duration}; index i here pairs with index i in interpolations, so
	 * both must grow and clear together.
	 */
	private static final Array<float[]> steps = new Array<float[]>();
	private static final Array<Interpolation> interpolations = new Array<Interpolation>();
	private static final float MOVE = 0, SCALE = 1;

	public static void clean() {
		steps.clear();
		interpolations.clear();
	}

	public static void moveTo(float x, float y, float duration) {
		steps.add(new float[] { MOVE, x, y, duration });
		// A null interpolation leaves the move with linear timing.
		interpolations.add(null);
	}

	public static void scaleTo(float x, float y, float duration) {
		scaleTo(x, y, duration, null);
	}

	public static void scaleTo(float x, float y, float duration, Interpolation interpolation) {
		steps.add(new float[] { SCALE, x, y, duration });
		interpolations.add(interpolation);
	}

	/**
	 * Runs the queued steps on target one after another (isSequence) or all at once, repeat times
	 * (-1 = forever).
	 */
	public static void startAction(Actor target, boolean isSequence, int repeat) {
		// SequenceAction extends ParallelAction in libGDX, so either kind fits this variable, and
		// steps are added to it the same way.
		ParallelAction group = isSequence ? Actions.sequence() : Actions.parallel();
		for (int i = 0; i < steps.size; i++) {
			float[] s = steps.get(i);
			Interpolation in = interpolations.get(i);
			group.addAction(s[0] == MOVE ? Actions.moveTo(s[1], s[2], s[3], in) : Actions.scaleTo(s[1], s[2], s[3], in));
		}
		// Any negative count loops forever, not only -1. Otherwise the group runs repeat times;
		// for example, 2 rounds of two 0.5 s moves take 2 s.
		Action action = repeat < 0 ? Actions.forever(group) : Actions.repeat(repeat, group);
		target.addAction(action);
	}
}
