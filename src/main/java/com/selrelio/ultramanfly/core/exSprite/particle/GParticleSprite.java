package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A running effect of a GParticleSystem. One-shot by default: when the effect completes the sprite
 * removes and frees itself. While invisible the effect does not advance. Without a transform
 * (the default) particles stay where they were emitted when the sprite moves; with one the
 * whole effect follows the sprite's scale and rotation. The colour's alpha fades the particles.
 */
public class GParticleSprite extends Group {
	GParticleSystem system;
	GParticleSystem.Effect effect;
	private boolean loop;

	public GParticleSprite() {
		setTransform(false);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setAdditive(boolean additive) {
		if (effect != null) {
			for (ParticleEmitter emitter : effect.getEmitters()) {
				emitter.setAdditive(additive);
			}
		}
	}

	/** Removes the sprite and returns its effect to the pool. */
	public void free() {
		remove();
		if (effect != null) {
			system.release(this);
			effect = null;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null || !isVisible()) {
			return;
		}
		if (isTransform()) {
			effect.setPosition(0, 0);
		} else {
			effect.setPosition(getX(), getY());
		}
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				effect.start();
			} else {
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		if (effect != null) {
			effect.drawAlpha(batch, getColor().a * parentAlpha);
		}
		drawChildren(batch, parentAlpha);
		if (isTransform()) {
			resetTransform(batch);
		}
	}
}
