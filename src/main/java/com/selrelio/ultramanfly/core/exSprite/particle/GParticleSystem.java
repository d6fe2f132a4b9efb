/*
 * Loads a particle file once per name into a shared template flipped for y-down, and pools copies
 * of it per system. start hands a sprite a reset copy and records it as live; sprite.free calls
 * release, which returns the copy to the pool. A weak set of all systems lets static calls trim
 * pools, free every live sprite or dispose templates, after which start reloads the file.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.core.util.GLayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One ParticleEditor effect (particle/<file>, images beside it) with a pool of running copies.
 * Effects are set up once for the y-down stage. Systems of the same file share the loaded effect.
 */
public class GParticleSystem {
	/** An effect whose particles can be faded by the sprite's alpha. */
	static class Effect extends ParticleEffect {
		/**
		 * Read by each particle's draw; 1 means unfaded.
		 */
		float alpha = 1;

		Effect() {
		}

		Effect(ParticleEffect template) {
			super(template);
		}

		@Override
		protected ParticleEmitter newEmitter(ParticleEmitter emitter) {
			// Copies built from a template get this Emitter, which holds the back-reference the
			// fade needs.
			return new Emitter(emitter, this);
		}

		void drawAlpha(Batch batch, float pAlpha) {
			alpha = pAlpha;
			draw(batch);
		}
	}

	static class Emitter extends ParticleEmitter {
		final Effect effect;

		Emitter(ParticleEmitter emitter, Effect effect) {
			super(emitter);
			this.effect = effect;
		}

		@Override
		protected Particle newParticle(Sprite sprite) {
			return new Particle(sprite) {
				@Override
				public void draw(Batch batch) {
					if (effect.alpha >= 1) {
						super.draw(batch);
					} else {
						// The alpha is scaled only for this draw and then restored, so the
						// particle's own fade over its life is not compounded.
						float a = getColor().a;
						setAlpha(a * effect.alpha);
						super.draw(batch);
						setAlpha(a);
					}
				}
			};
		}
	}

	private static final ObjectMap<String, ParticleEffect> templates = new ObjectMap<String, ParticleEffect>();
	/**
	 * Weak keys: a system no longer referenced elsewhere drops out of the static calls.
	 */
	private static final Set<GParticleSystem> systems = Collections.newSetFromMap(new WeakHashMap<GParticleSystem, Boolean>());

	private final String file;
	private final int min, max;
	private ParticleEffect template;
	private Pool<Effect> pool;
	final Array<GParticleSprite> live = new Array<GParticleSprite>();

	public GParticleSystem(String file, int min, int max) {
		this.file = file;
		this.min = min;
		this.max = max;
		systems.add(this);
		init();
	}

	private void init() {
		template = templates.get(file);
		if (template == null) {
			FileHandle handle = Gdx.files.internal("particle/" + file);
			template = new ParticleEffect();
			template.load(handle, handle.parent());
			// y grows down: motion and images are mirrored once here; copies share both.
			template.flipY();
			// Flipping a shared image twice would undo the flip, hence the set.
			ObjectSet<Sprite> flipped = new ObjectSet<Sprite>(); // emitters may share an image
			for (ParticleEmitter emitter : template.getEmitters()) {
				for (Sprite sprite : emitter.getSprites()) {
					if (flipped.add(sprite)) {
						sprite.flip(false, true);
					}
				}
			}
			templates.put(file, template);
		}
		// A snapshot for the pool: disposeAll nulls the field, and init then builds a new pool
		// with a new source.
		final ParticleEffect source = template;
		// Pool(min, max): initial capacity min, with at most max free copies kept.
		pool = new Pool<Effect>(min, max) {
			@Override
			protected Effect newObject() {
				return new Effect(source);
			}
		};
	}

	/** Starts a sprite on the ui layer. */
	public GParticleSprite create(float x, float y) {
		return create(GLayer.ui.getGroup(), x, y);
	}

	public GParticleSprite create(Group parent, float x, float y) {
		GParticleSprite sprite = start(new GParticleSprite(), x, y);
		parent.addActor(sprite);
		return sprite;
	}

	/** Gives the sprite a running effect of this system at (x, y); it is not added anywhere. */
	public <T extends GParticleSprite> T start(T sprite, float x, float y) {
		// Null only after disposeAll, so the file is reloaded here.
		if (pool == null) {
			init();
		}
		Effect effect = pool.obtain();
		for (int i = 0; i < effect.getEmitters().size; i++) {
			// A pooled copy may carry an additive flag changed by setAdditive, so it is reset from
			// the template.
			effect.getEmitters().get(i).setAdditive(template.getEmitters().get(i).isAdditive());
		}
		effect.reset();
		sprite.system = this;
		sprite.effect = effect;
		sprite.setPosition(x, y);
		live.add(sprite);
		return sprite;
	}

	void release(GParticleSprite sprite) {
		live.removeValue(sprite, true);
		if (pool != null) {
			pool.free(sprite.effect);
		}
	}

	/** Removes and frees every live sprite of this system. */
	public void clear() {
		while (live.size > 0) {
			// free removes the sprite from live through release, so each pass shrinks the list.
			live.peek().free();
		}
	}

	/** Drops pooled copies above each system's minimum. */
	public static void saveAllFreeMin() {
		// Copied to an array first, since the weak set can change while it is being iterated.
		for (GParticleSystem system : systems.toArray(new GParticleSystem[0])) {
			if (system.pool != null && system.pool.getFree() > system.min) {
				system.pool.clear();
				// Example: min 2 with 5 free copies leaves 2 freshly made ones.
				system.pool.fill(system.min);
			}
		}
	}

	/** Removes and frees every live sprite of every system. */
	public static void freeAll() {
		for (GParticleSystem system : systems.toArray(new GParticleSystem[0])) {
			system.clear();
		}
	}

	/** Frees everything and disposes the loaded effects; a system used again reloads its file. */
	public static void disposeAll() {
		freeAll();
		for (GParticleSystem system : systems.toArray(new GParticleSystem[0])) {
			// Nulled so the next start calls init and reloads the file.
			system.pool = null;
			system.template = null;
		}
		for (ParticleEffect effect : templates.values()) {
			effect.dispose();
		}
		templates.clear();
	}
}
