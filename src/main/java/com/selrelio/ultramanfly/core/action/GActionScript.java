/*
 * Parses an enemy movement script file once and builds fresh scene2d action sequences from it on
 * request, mapping each step to a libGDX or custom action.
 */
package com.selrelio.ultramanfly.core.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;

/**
 * Enemy action script: a JSON array indexed by action id, each entry an array of steps run in
 * sequence: {"t":"delay","d"}, {"t":"moveTo","x","y","d"}, {"t":"moveBy","x","y","d"},
 * {"t":"speedMove","speed","degree","d"}, {"t":"remove"}.
 */
public class GActionScript {
	private final JsonValue root;

	public GActionScript(FileHandle file) {
		root = new JsonReader().parse(file);
	}

	/** A new Action (sequence) for the id on every call; an unknown id gives an empty one. */
	public Action getAction(int id) {
		GSequenceAction sequence = new GSequenceAction();
		// The root is an array, so get(id) returns its id-th entry, or null when the index is out
		// of range.
		JsonValue steps = root.get(id);
		if (steps == null) {
			return sequence;
		}
		// Example: [{t: delay, d: 1}, {t: remove}] waits one second, then removes the flyer. A
		// step with an unknown t adds nothing.
		for (JsonValue step = steps.child; step != null; step = step.next) {
			String t = step.getString("t");
			// A missing d counts as 0, an instant step.
			float d = step.getFloat("d", 0);
			if (t.equals("delay")) {
				sequence.addAction(Actions.delay(d));
			} else if (t.equals("moveTo")) {
				sequence.addAction(Actions.moveTo(step.getFloat("x"), step.getFloat("y"), d));
			} else if (t.equals("moveBy")) {
				sequence.addAction(Actions.moveBy(step.getFloat("x"), step.getFloat("y"), d));
			} else if (t.equals("speedMove")) {
				// No interpolation, so the speed stays constant.
				sequence.addAction(GSpeedMoveAction.speedMove(step.getFloat("speed"), step.getFloat("degree"), d, null));
			} else if (t.equals("remove")) {
				sequence.addAction(GRemoveFlyerAction.removeFlyer());
			}
		}
		return sequence;
	}
}
