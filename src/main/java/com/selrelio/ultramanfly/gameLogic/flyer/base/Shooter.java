/*
 * Runs one shooter data entry for a plane: the plane calls run every frame while it may fire, and
 * each time the countdown expires a volley of pooled bullets is built, aimed and added to the
 * friend or enemy bullet group. Friend bullets have their power scaled by the player's attack
 * percent, while enemy bullets keep theirs. offX, offY and wing are set by the owner after
 * construction.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * Fires the bullets of one shooter data entry from its owner while the owner shoots: every
 * interval, count bullets fanned out by the step degree around the start degree (or around the
 * line to the user plane when the data aims).
 */
public class Shooter {
	private final GShooterData data;
	private final Flyer owner;
	private final boolean friend;
	/** Extra offset from the owner (wing drones). */
	public float offX, offY;
	/** Friend bullets of a wing use the wing attack. */
	public boolean wing;
	/**
	 * Seconds left until the next volley.
	 */
	private float time;

	public Shooter(GShooterData data, Flyer owner, boolean friend) {
		this.data = data;
		this.owner = owner;
		this.friend = friend;
		reset();
	}

	public GShooterData getData() {
		return data;
	}

	public Flyer getOwner() {
		return owner;
	}

	/** The first shot comes after the data's wait. */
	public void reset() {
		time = data.wait;
	}

	/**
	 * At most one volley per call; the overshoot stays in time. With interval 0.2 and a 0.5 s
	 * frame, time goes to -0.3 and then -0.1, so the next frame fires again.
	 */
	public void run(float delta) {
		time -= delta;
		if (time <= 0) {
			time += data.interval;
			shoot();
		}
	}

	private void shoot() {
		float x = owner.getX() + data.x + offX, y = owner.getY() + data.y + offY;
		float base = data.degree;
		if (data.aim) {
			UserPlane user = GScene.getUserPlane();
			// Stage y grows downward, so the y difference is reversed to match the angle
			// convention of move().
			base = MathUtils.atan2(y - user.getY(), user.getX() - x) * MathUtils.radDeg;
		}
		// Percent applied to bullet power; 100 leaves enemy bullets unchanged.
		int rate = !friend ? 100 : wing ? GPlayData.getWingAttack() : GPlayData.getAttack();
		for (int i = 0; i < data.count; i++) {
			// data.type must be a valid BulletEnum ordinal.
			Bullet bullet = (Bullet) Flyer.createFlyer(BulletEnum.values()[data.type]);
			bullet.isFriend = friend;
			bullet.init(data.bullet);
			bullet.initShoot(this);
			bullet.setPosition(x, y);
			// Centred fan: count 3, step 15 and base 270 give 255, 270 and 285. An even count puts
			// no bullet on the base line.
			bullet.degree = base + (i - (data.count - 1) / 2f) * data.step;
			bullet.speed = data.speed;
			// Integer arithmetic applied to whatever power init left: power 7 at rate 150 gives
			// 10.
			bullet.power = bullet.power * rate / 100;
			bullet.rotate();
			(friend ? GScene.getUserBullets() : GScene.getEnemyBullets()).addActor(bullet);
			bullet.addAction();
			bullet.playShootSound();
		}
	}
}
