/*
 * Runs one pooled effect as a scene2d group. act positions and updates the effect, then frees or
 * restarts it on completion. draw renders it with alpha and, without a transform, shifts it by any
 * move made since act.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A running effect of a GParticleSystem. One-shot by default: when the effect completes the sprite
 * removes and frees itself. While invisible the effect does not advance. Without a transform
 * (the default) particles stay where they were emitted when the sprite moves; with one the
 * whole effect follows the sprite's scale and rotation. The colour's alpha fades the particles.
 */
public class GParticleSprite extends Group {
	/**
	 * Both are set by GParticleSystem.start; effect is null once freed.
	 */
	GParticleSystem system;
	GParticleSystem.Effect effect;
	private boolean loop;
	private float actX, actY; // where act placed the effect, in the parent's coordinates
	private final Matrix4 shift = new Matrix4(), old = new Matrix4();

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
			// Released before effect is nulled, since release hands sprite.effect back to the
			// pool.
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
			// With a transform, the group's matrix places the effect, so the effect sits at the
			// local origin.
			effect.setPosition(0, 0);
		} else {
			effect.setPosition(actX = getX(), actY = getY());
		}
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				// Looping restarts the same pooled effect instead of freeing it.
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
		// A parent without a transform moves its children only while drawing them: so do the particles.
		float dx = isTransform() ? 0 : getX() - actX, dy = isTransform() ? 0 : getY() - actY;
		boolean shifted = dx != 0 || dy != 0;
		if (shifted) {
			old.set(batch.getTransformMatrix());
			batch.setTransformMatrix(shift.set(old).translate(dx, dy, 0));
		}
		if (effect != null) {
			effect.drawAlpha(batch, getColor().a * parentAlpha);
		}
		if (shifted) {
			// The saved matrix is restored so siblings draw unshifted.
			batch.setTransformMatrix(old);
		}
		drawChildren(batch, parentAlpha);
		if (isTransform()) {
			resetTransform(batch);
		}
	}
}
