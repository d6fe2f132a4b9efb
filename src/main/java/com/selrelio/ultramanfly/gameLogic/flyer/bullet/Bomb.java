/*
 * Pooled bomb that flies straight until its timer runs out, then damages every hittable enemy
 * plane inside a circle and frees itself.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * A slow bomb that swallows enemy bullets and explodes on its first hit or at the end of its
 * duration, dealing GPlayData.getBombAttack() to every enemy within RADIUS.
 */
public class Bomb extends Bullet {
	static final float RADIUS = 220;
	private float time;

	@Override
	public void init(int model) {
		super.init(model);
		time = 0;
		canHited = true;
	}

	@Override
	public void run() {
		time += delta;
		move();
		super.run();
		// Checked because super.run() may already have freed the bomb this frame.
		if (!isRemoved() && time >= duration) {
			cleanBullet();
		}
	}

	@Override
	public void hitByBullet() {
	}

	@Override
	public void cleanBullet() {
		GScene.addParticle("boom_m", GScene.getPEffectFG(), getX(), getY(), false);
		GSound.playSound("boom_m.ogg");
		SnapshotArray<Actor> planes = GScene.getEnemyPlanes().getChildren();
		// Walked backwards because reduceHp can kill a plane, and its die() removes it from this
		// list.
		for (int i = planes.size - 1; i >= 0; i--) {
			Plane plane = (Plane) planes.get(i);
			float dx = plane.getX() - getX(), dy = plane.getY() - getY();
			// Squared distances avoid a square root: an enemy 200 px away is inside the blast, and
			// one 220 px away is not.
			if (plane.isCanHited() && dx * dx + dy * dy < RADIUS * RADIUS) {
				plane.reduceHp(GPlayData.getBombAttack());
			}
		}
		removeFlyer();
	}
}
