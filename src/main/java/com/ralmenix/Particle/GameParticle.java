/*
 * A particle sprite with a direct alpha setter and a dispose that frees it.
 */
package com.ralmenix.Particle;

import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;

public class GameParticle extends GParticleSprite {
	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	/** Removes the effect and returns it to its pool. */
	public void dispose() {
		free();
	}
}
