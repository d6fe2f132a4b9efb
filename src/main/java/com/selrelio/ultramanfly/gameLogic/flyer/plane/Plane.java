/*
 * Adds hit points, a red hit flash and a list of shooters that run() ticks each frame while
 * canFire() allows. Subclasses override die, canFire and isCanHited to add their own rules.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

/** A flyer with hit points, defence and shooters. */
public abstract class Plane extends Flyer {
	protected int hp, hpMax, defence;
	protected final Array<Shooter> shooters = new Array<Shooter>();
	protected boolean shooting;
	private float hitedTime;

	/** Short red flash when a bullet hits. */
	public void hited() {
		hitedTime = 0.1f;
	}

	public boolean isCanHited() {
		// A plane above the top edge cannot be hit.
		return canHited && !removed && hp > 0 && getY() > 0;
	}

	public int getDefence() {
		return defence;
	}

	public void reduceHp(int value) {
		// Hits at zero hp are ignored, so die() runs only once.
		if (hp <= 0) {
			return;
		}
		hp -= value;
		if (hp <= 0) {
			hp = 0;
			die();
		}
	}

	protected void die() {
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getHpMax() {
		return hpMax;
	}

	public void startShoot() {
		shooting = true;
		for (Shooter shooter : shooters) {
			shooter.reset();
		}
	}

	public void stopShoot() {
		shooting = false;
	}

	protected void setShooters(int[] ids, boolean friend) {
		// Replaces the whole list; each new Shooter starts with its data wait.
		shooters.clear();
		for (int id : ids) {
			shooters.add(new Shooter(friend ? GShooterData.getUser(id) : GShooterData.getEnemy(id), this, friend));
		}
	}

	protected boolean canFire() {
		return shooting;
	}

	@Override
	public void run() {
		super.run();
		if (hitedTime > 0) {
			hitedTime -= delta;
			// Green and blue drop to 0.4 during the flash and return to 1 on the frame it ends;
			// alpha is kept so the user plane's blink survives.
			getColor().set(1, hitedTime > 0 ? 0.4f : 1, hitedTime > 0 ? 0.4f : 1, getColor().a);
		}
		if (canFire()) {
			for (Shooter shooter : shooters) {
				shooter.run(delta);
			}
		}
	}
}
