/*
 * Moves the bullet along its degree at its speed for its duration, then removes it, all as one
 * sequenced action; BulletEnum maps the common kind to this class.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;

public class CommonBullet extends Bullet {
	@Override
	public void addAction() {
		addAction(GSequenceAction.sequence(GSpeedMoveAction.speedMove(speed, degree, duration, null),GRemoveFlyerAction.removeFlyer()));
	}
}
