/*
 * Base for every pooled battle object: a scene2d actor that runs its per-frame logic only while
 * live, draws its animation centred on its position, and tests rectangle overlap with another
 * flyer. createFlyer takes an instance from the pool of its FlyerType and marks it live; the
 * caller then calls init, places it and adds it to a group. removeFlyer detaches it, drops its
 * actions and particle, resets its flags and hands it back to the same pool. The removed flag is
 * read by act, by subclass run overrides and by callers, so logic stops as soon as a flyer is
 * freed.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * Anything that flies in the battle: planes, bullets, goods. Pooled by its FlyerType; its position
 * is the centre of its frame; hit areas are rectangles {x, y, w, h} relative to that centre.
 */
public abstract class Flyer extends Actor {
	protected int[][] hitArea = new int[0][];
	public boolean isFriend;
	public boolean canHited;
	public float speed, degree, duration;
	protected int power, model;
	protected FlyerType type;
	/**
	 * Starts true so an instance the pool has just made counts as dead until createFlyer marks it
	 * live.
	 */
	protected boolean removed = true;
	protected String pack;
	protected final GSimpleAnimation anim = new GSimpleAnimation();
	protected boolean hasAnim;
	protected GParticleSprite particle;
	/** Seconds of the current frame, for run(). */
	protected float delta;

	public Flyer() {
		setTouchable(Touchable.disabled);
	}

	/**
	 * The type is stored so removeFlyer returns the flyer to the pool it came from; the caller
	 * must still call init and place it.
	 */
	public static Flyer createFlyer(FlyerType type) {
		Flyer flyer = GPool.get(type).obtain();
		flyer.type = type;
		flyer.removed = false;
		return flyer;
	}

	/**
	 * Pooled instances keep their last rotation, scale, colour and visibility, so those go back to
	 * defaults here; subclasses call this first and then set their own state.
	 */
	public void init(int model) {
		this.model = model;
		setVisible(true);
		setRotation(0);
		setScale(1);
		setColor(1, 1, 1, 1);
	}

	@Override
	public void act(float delta) {
		this.delta = delta;
		super.act(delta);
		// An action (e.g. GRemoveFlyerAction) may have removed the flyer.
		if (!removed) {
			if (hasAnim) {
				anim.act(delta);
			}
			run();
		}
	}

	/** Per-frame logic; the attached particle follows the flyer. */
	public void run() {
		if (particle != null) {
			particle.setPosition(getX(), getY());
		}
	}

	/** Takes the flyer off the stage and returns it to its pool; a second call does nothing. */
	public void removeFlyer() {
		if (removed) {
			return;
		}
		// Set before anything else, so a second call in the same frame from an action, a hit or
		// run() returns at once.
		removed = true;
		remove();
		clearActions();
		if (particle != null) {
			particle.free();
			particle = null;
		}
		hasAnim = false;
		isFriend = false;
		canHited = false;
		GPool.get(type).free(this);
	}

	public boolean isRemoved() {
		return removed;
	}

	/**
	 * Strict overlap of every pair of rectangles: {-30,-30,60,60} at x 100 spans 70 to 130, so it
	 * does not hit a rectangle that starts exactly at 130. A flyer with no rectangles never hits
	 * anything.
	 */
	public boolean hit(Flyer other) {
		for (int[] a : hitArea) {
			for (int[] b : other.hitArea) {
				float ax = getX() + a[0], ay = getY() + a[1], bx = other.getX() + b[0], by = other.getY() + b[1];
				if (ax < bx + b[2] && bx < ax + a[2] && ay < by + b[3] && by < ay + a[3]) {
					return true;
				}
			}
		}
		return false;
	}

	public void changeAnimation(String pack, String action) {
		this.pack = pack;
		anim.changeAnimation(pack, action);
		hasAnim = true;
	}

	public void changeAnimation(String action) {
		changeAnimation(pack, action);
	}

	/** Attaches a looping particle that follows the flyer until it is removed. */
	public void initPartical(String name) {
		if (particle != null) {
			particle.free();
		}
		particle = GScene.getParticleSystem(name).create(GScene.getPEffectFG(), getX(), getY());
		particle.setLoop(true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (hasAnim) {
			drawAnim(anim, batch, parentAlpha, getX(), getY());
		}
	}

	/** Draws an animation centred on (x, y) with this flyer's rotation, scale and colour. */
	protected void drawAnim(GSimpleAnimation a, Batch batch, float parentAlpha, float x, float y) {
		// The origin is put at the frame centre so rotation and scale turn the frame about the
		// flyer's position.
		a.setPosition(x - a.getWidth() / 2, y - a.getHeight() / 2);
		a.setOrigin(a.getWidth() / 2, a.getHeight() / 2);
		a.setRotation(getRotation());
		a.setScale(getScaleX(), getScaleY());
		a.setColor(getColor());
		a.draw(batch, parentAlpha);
	}

	/** One frame along degree (0 right, 90 up the y-down stage) at speed. */
	protected void move() {
		// Example: degree 90, speed 200 and a 0.05 s frame give moveBy(0, -10).
		moveBy(MathUtils.cosDeg(degree) * speed * delta, -MathUtils.sinDeg(degree) * speed * delta);
	}

	public float getDegree() {
		return degree;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getAttack() {
		return power;
	}
}
