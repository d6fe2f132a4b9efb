/*
 * Pooled bullet that moves straight and, when its time is up, replaces itself with a ring of
 * common bullets.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;

/** Flies for its duration, then bursts into CHILDREN common bullets of its model all around. */
public class ParentBullet extends Bullet {
	static final int CHILDREN = 8;
	static final float CHILD_SPEED = 180, CHILD_TIME = 6;
	private float time;

	@Override
	public void init(int model) {
		super.init(model);
		time = 0;
	}

	@Override
	public void run() {
		time += delta;
		move();
		super.run();
		if (!isRemoved() && time >= duration) {
			for (int i = 0; i < CHILDREN; i++) {
				Bullet child = (Bullet) Flyer.createFlyer(BulletEnum.common);
				child.isFriend = isFriend;
				child.init(model);
				child.setPosition(getX(), getY());
				// Evenly spaced: with 8 children the angles are 0, 45, and so on up to 315
				// degrees.
				child.degree = i * 360f / CHILDREN;
				child.speed = CHILD_SPEED;
				child.duration = CHILD_TIME;
				child.rotate();
				// Children join the parent's own group, so they stay friend or enemy bullets. This
				// runs before removeFlyer, which detaches the parent.
				getParent().addActor(child);
				child.addAction();
			}
			removeFlyer();
		}
	}
}
