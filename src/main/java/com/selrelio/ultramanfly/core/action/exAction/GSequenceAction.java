/*
 * A SequenceAction subclass with a varargs factory; the actions run in the order given.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class GSequenceAction extends SequenceAction {
	public static GSequenceAction sequence(Action... actions) {
		GSequenceAction sequence = new GSequenceAction();
		for (Action action : actions) {
			sequence.addAction(action);
		}
		return sequence;
	}
}
