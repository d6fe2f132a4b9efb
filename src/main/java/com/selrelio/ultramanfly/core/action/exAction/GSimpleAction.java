/*
 * Lets a callback serve as a scene2d action without subclassing.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Forwards act to a callback together with the owning actor; done when it returns true. */
public class GSimpleAction extends Action {
	public interface ActInterface {
		/**
		 * Return true to end the action; false keeps it running next frame.
		 */
		boolean act(float delta, Actor actor);
	}

	private final ActInterface actInterface;

	private GSimpleAction(ActInterface actInterface) {
		this.actInterface = actInterface;
	}

	public static GSimpleAction simpleAction(ActInterface actInterface) {
		return new GSimpleAction(actInterface);
	}

	@Override
	public boolean act(float delta) {
		// The actor is read on each call, so the callback sees the current owner.
		return actInterface.act(delta, getActor());
	}
}
