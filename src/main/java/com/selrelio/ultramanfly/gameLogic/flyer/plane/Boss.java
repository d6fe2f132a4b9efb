package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * The boss: it enters during the warning (user shooting is off meanwhile), then sways and fires.
 * Below its transform HP it changes to its second form with other shooters. While transforming
 * (GMap sets this whenever the user cannot shoot) it takes no damage and holds fire.
 */
public class Boss extends EnemyPlane {
	/** Seconds from spawn until the user may shoot again (the warning). */
	static final float ENTER_TIME = 5;
	private boolean transform, second, entered;
	private float time, changeTime;

	@Override
	public void init(int model) {
		super.init(model);
		time = changeTime = 0;
		entered = second = false;
		// Starts invulnerable and holding fire until setTransform(false) is called.
		transform = true;
		GPlayData.setBoss(this);
	}

	public int getTranformHp() {
		return data.tHp;
	}

	public void setTransform(boolean transform) {
		this.transform = transform;
	}

	@Override
	public boolean isCanHited() {
		return !transform && super.isCanHited();
	}

	@Override
	protected boolean canFire() {
		return !transform && super.canFire();
	}

	@Override
	public void reduceHp(int value) {
		if (transform) {
			return;
		}
		super.reduceHp(value);
		// Example: hp 1000 and tHp 400; a 650 hit leaves 350 and starts the second form, while a
		// hit that kills skips it. second makes this happen only once.
		if (!second && hp > 0 && hp <= data.tHp) {
			// Second form: a 2 s transformation without user fire, then the other shooters.
			second = transform = true;
			changeTime = 2;
			GScene.getUserPlane().setCanShoot(false);
			GScene.clearEnemyBullet();
			GScene.addParticle("boom_m", GScene.getPEffectFG(), getX(), getY(), false);
			changeAnimation(data.act2);
			setShooters(data.shooter2, false);
			startShoot();
		}
	}

	@Override
	public void run() {
		time += delta;
		if (!entered && time >= ENTER_TIME) {
			entered = true;
			GScene.getUserPlane().setCanShoot(true);
		}
		// Counts the 2 s down; when it runs out the user may shoot again.
		if (changeTime > 0 && (changeTime -= delta) <= 0) {
			GScene.getUserPlane().setCanShoot(true);
		}
		if (entered) {
			// x speed is 100 times cos(0.8 t) px/s, a swing of 125 px to either side.
			moveBy(MathUtils.cos(time * 0.8f) * 100 * delta, 0);
		}
		super.run();
	}

	@Override
	protected void die() {
		// Cleared before super.die() pays out and frees the plane.
		GPlayData.setBoss(null);
		super.die();
	}
}
