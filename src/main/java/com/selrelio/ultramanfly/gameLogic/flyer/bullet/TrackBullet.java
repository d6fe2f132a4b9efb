/*
 * Pooled homing bullet: each frame it picks a target, turns toward it within a per-frame cap,
 * moves, and frees itself when its time is up.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** Homing: turns toward the nearest enemy (or the user plane) by up to TRACK_NUM degrees a second. */
public class TrackBullet extends Bullet {
	private float time;

	@Override
	public void init(int model) {
		super.init(model);
		time = 0;
	}

	@Override
	public void run() {
		time += delta;
		Plane target = isFriend ? nearestEnemy() : GScene.getUserPlane();
		// With no hittable enemy the bullet keeps flying straight.
		if (target != null) {
			float want = MathUtils.atan2(getY() - target.getY(), target.getX() - getX()) * MathUtils.radDeg;
			// Shortest signed turn, in the range -180 to 180: want 10 and degree 350 give 20, not
			// -340.
			float diff = ((want - degree) % 360 + 540) % 360 - 180;
			degree += MathUtils.clamp(diff, -TRACK_NUM * delta, TRACK_NUM * delta);
			rotate();
		}
		move();
		super.run();
		if (time >= duration) {
			removeFlyer();
		}
	}

	/**
	 * Returns the nearest plane that can be hit, by squared distance, or null when there is none.
	 */
	private Plane nearestEnemy() {
		Plane best = null;
		float bestD = Float.MAX_VALUE;
		SnapshotArray<Actor> planes = GScene.getEnemyPlanes().getChildren();
		for (int i = 0; i < planes.size; i++) {
			Plane plane = (Plane) planes.get(i);
			float dx = plane.getX() - getX(), dy = plane.getY() - getY(), d = dx * dx + dy * dy;
			if (plane.isCanHited() && d < bestD) {
				best = plane;
				bestD = d;
			}
		}
		return best;
	}
}
