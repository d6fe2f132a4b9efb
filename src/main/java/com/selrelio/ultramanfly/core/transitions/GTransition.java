/*
 * Animates a screen change: update adds the frame time, turns it into progress p in 0..1 and has
 * the subclass apply p to every layer group.
 */
package com.selrelio.ultramanfly.core.transitions;

import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;

/**
 * A screen change effect. It starts once the new screen is set up and animates the stage layers
 * over duration seconds (the layers are shared by all screens, so the new screen is animated in).
 */
public abstract class GTransition {
	protected float duration;
	private float time;

	/** Shows progress p (0..1) on one layer group; p == 1 must leave the group untransformed. */
	protected abstract void apply(GLayerGroup group, float p);

	/** Advances the effect; true when it is finished. */
	public boolean update(float delta) {
		time += delta;
		// A duration of 0.5 after 0.2 s gives p 0.4. A duration of zero or less gives 1 at once,
		// so there is no division by zero and the effect ends on its first update.
		float p = duration <= 0 ? 1 : Math.min(1, time / duration);
		for (GLayer layer : GLayer.values()) {
			apply(layer.getGroup(), p);
		}
		return p >= 1;
	}
}
