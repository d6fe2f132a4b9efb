/*
 * Each frame the speed grows by its own value times delta, so growth is exponential; a start speed
 * of 0 stays 0.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

/** Starts slow and speeds up (doubling about every 0.7 s) to at most SPEED_NUM px/s. */
public class SpeedBullet extends Bullet {
	private float time;

	@Override
	public void init(int model) {
		super.init(model);
		time = 0;
	}

	@Override
	public void run() {
		time += delta;
		speed = Math.min(SPEED_NUM, speed + speed * delta);
		move();
		super.run();
		if (time >= duration) {
			removeFlyer();
		}
	}
}
