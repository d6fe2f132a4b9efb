/*
 * Wraps the core particle system for effects picked by index in PAK_ASSETS.PARTICLE_NAME. It makes
 * GameParticle sprites that loop instead of freeing themselves when the effect completes.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.PAK_ASSETS;

/** An effect chosen by index (PAK_ASSETS.PARTICLE_NAME); its sprites loop. */
public class GParticleSystem {
	private final com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem system;

	public GParticleSystem(int index, int min, int max) {
		system = new com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem(
				PAK_ASSETS.PARTICLE_NAME[index], min, max);
	}

	/** The sprite is not added anywhere; callers put it on a layer or group. */
	public GameParticle create(float x, float y) {
		GameParticle particle = system.start(new GameParticle(), x, y);
		// Without this the sprite would free itself when the effect completes.
		particle.setLoop(true);
		return particle;
	}

	public GameParticle create(Group parent, float x, float y) {
		GameParticle particle = create(x, y);
		parent.addActor(particle);
		return particle;
	}
}
