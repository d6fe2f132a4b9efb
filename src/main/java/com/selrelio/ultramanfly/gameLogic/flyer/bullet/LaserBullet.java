/*
 * Pooled beam bullet that follows its shooter every frame instead of moving on its own, and frees
 * itself when its time runs out or its shooter is freed.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;

/**
 * A beam hanging below (friend: above) its shooter for its duration. Its frame is stretched to
 * the height of its hit area; a hit does not end it, it hits again every HIT_TIME seconds.
 */
public class LaserBullet extends Bullet {
	static final float HIT_TIME = 0.1f;
	private Flyer owner;
	private float time, hitTime;

	@Override
	public void init(int model) {
		super.init(model);
		time = hitTime = 0;
		if (anim.getHeight() > 0) {
			// Example: a hit height of 600 and a frame height of 50 give scaleY 12.
			setScaleY(hitArea[0][3] / anim.getHeight());
		}
	}

	@Override
	public void initShoot(Shooter shooter) {
		super.initShoot(shooter);
		owner = shooter.getOwner();
	}

	@Override
	public void run() {
		time += delta;
		if (owner.isRemoved() || time >= duration) {
			removeFlyer();
			return;
		}
		// Half the beam plus a 20 px gap, so the near end of the beam sits 20 px from the
		// shooter's centre.
		float half = hitArea[0][3] / 2f + 20;
		setPosition(owner.getX(), owner.getY() + (isFriend ? -half : half));
		// hitTime only counts while isHit is set; clearing isHit re-arms the beam.
		if (isHit && (hitTime += delta) >= HIT_TIME) {
			isHit = false;
			hitTime = 0;
		}
		super.run();
	}

	@Override
	public void cleanBullet() {
	}
}
