/*
 * The single player plane; init sets it up for each battle from GUserData and GPlayData. Its
 * shooters come from the power level or the burst, plus two wing shooters; every change to burst,
 * level or wings goes through initShooters, which rebuilds the list. run counts down the burst,
 * unbeatable, shield-flash and crystal-change timers, converts enemy bullets while the
 * crystal-change timer runs, and sets the blink alpha after Plane.run has set the flash colour.
 * draw layers the wing drones behind the plane and the shield and point effects in front.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;

/**
 * The player's plane (not pooled; one for the whole run, set up again for each battle). It is
 * moved by GScene, fires the shooters of its power level (or of its burst), carries wing drones
 * from the wing upgrade, shows its shield ring while shields are left, blinks while unbeatable.
 */
public class UserPlane extends Plane {
	/** Pickups that start a burst. */
	static final int BURST_NUM = 20;
	/** Wing shooters are user shooter data WING_SHOOTER + wing level. */
	static final int WING_SHOOTER = 6;
	static final float WING_X = 50, WING_Y = 15;
	private GUserData data;
	private boolean canShoot = true, showShield, showPoint;
	private float burstTime, unbeatTime, changeCrystalTime, shieldUseTime;
	private int burstCount, wings;
	private final GSimpleAnimation wingAnim = new GSimpleAnimation(), shieldAnim = new GSimpleAnimation(),
			pointAnim = new GSimpleAnimation();
	private GParticleSprite rush;

	public UserPlane() {
		// Not obtained from a pool, so it is marked live here; otherwise act would never run it.
		removed = false;
	}

	/** Sets the plane up as role plane for a new battle at the start power level. */
	@Override
	public void init(int plane) {
		super.init(plane);
		data = GUserData.getData(plane);
		// One hit point, so any lethal damage ends the life at once.
		hp = hpMax = 1;
		hitArea = new int[][] { data.hit };
		changeAnimation(data.anim, "fly");
		wingAnim.changeAnimation(data.anim, "wing");
		shieldAnim.changeAnimation("effect", "shield");
		canShoot = true;
		burstTime = unbeatTime = changeCrystalTime = shieldUseTime = 0;
		burstCount = 0;
		wings = GPlayData.getWingLevel();
		GPlayData.toStartLevel();
		updateShieldEffect();
	}

	/** Shooters of the power level (or the burst) plus the wing drones'. */
	public void initShooters() {
		// A burst replaces the level shooters rather than adding to them; the level must index
		// data.level.
		setShooters(burstTime > 0 ? data.burst : data.level[GPlayData.getLevel()], true);
		if (wings > 0) {
			for (int side = -1; side <= 1; side += 2) {
				// Example: wing level 2 uses user shooter data 8.
				Shooter shooter = new Shooter(GShooterData.getUser(WING_SHOOTER + wings), this, true);
				// Left and right drones sit 50 px to the sides and 15 px lower, matching where
				// draw puts the wing frames.
				shooter.offX = side * WING_X;
				shooter.offY = WING_Y;
				shooter.wing = true;
				shooters.add(shooter);
			}
		}
		// Only while firing: this resets every timer, so new shooters wait their data wait.
		if (shooting) {
			startShoot();
		}
	}

	public boolean canShoot() {
		return canShoot;
	}

	public boolean getCanShoot() {
		return canShoot;
	}

	public void setCanShoot(boolean canShoot) {
		this.canShoot = canShoot;
	}

	@Override
	protected boolean canFire() {
		// No firing while control is off, while dead, or while hidden.
		return super.canFire() && canShoot && hp > 0 && isVisible();
	}

	public float getBurstTime() {
		return burstTime;
	}

	public void setBurstTime(int time) {
		burstTime = time;
		// Rebuilding here means both the start and the end of a burst swap the shooters.
		initShooters();
	}

	public void finishTransform() {
		setBurstTime(0);
	}

	/** A pickup; every BURST_NUM of them start a burst of GPlayData.getBurstTime() seconds. */
	public void addBurst() {
		// Pickups during a burst are not counted; the 20th pickup outside one starts a burst and
		// resets the count.
		if (burstTime <= 0 && ++burstCount >= BURST_NUM) {
			burstCount = 0;
			setBurstTime(GPlayData.getBurstTime());
		}
	}

	public boolean isUnbeatble() {
		// -1 counts as unbeatable too, and run only counts down positive values, so -1 stays until
		// it is set again.
		return unbeatTime != 0;
	}

	/** Seconds; -1 endless, 0 off. */
	public void setUnbeatbleTime(int time) {
		unbeatTime = time;
	}

	public void updateShieldEffect() {
		showShield = GPlayData.getShield() > 0;
	}

	public void useShieldEffect() {
		shieldUseTime = 0.5f;
	}

	public void resetShield() {
		updateShieldEffect();
	}

	public void resetShield1(GiftID gift) {
		resetShield();
	}

	/** For time seconds enemy bullets turn into crystals. */
	public void setChangeCrystalTime(int time) {
		changeCrystalTime = time;
	}

	/** Scatters up to count power levels above the start level as items (taken up again they restore the power). */
	public void dropGoods(int count) {
		// Example: level 5 with start level 2 and count 5 drops three items and leaves level 2.
		for (int i = 0; i < count && GPlayData.getLevel() > GPlayData.getStartLevel(); i++) {
			GPlayData.setLevel(GPlayData.getLevel() - 1);
			Goods.drop(Goods.POWER, getX(), getY(), 1);
		}
	}

	public void dropCrystal(int num) {
		// Rounds up in steps of CRYSTAL_VALUE: num 12 drops three items worth 15; num 0 drops
		// none.
		for (int i = 0; i < num; i += Goods.CRYSTAL_VALUE) {
			Goods.drop(Goods.CRYSTAL, getX(), getY(), Goods.CRYSTAL_VALUE);
		}
	}

	/** Back in the fight on the spot: visible, start power, 3 s unbeatable, shooting. */
	public void reborn() {
		hp = hpMax;
		setVisible(true);
		// Three seconds of blinking invulnerability after coming back.
		unbeatTime = 3;
		GPlayData.toStartLevel();
		startShoot();
	}

	/** Wing drones as the wing upgrade gives them. */
	public void resetWings() {
		wings = GPlayData.getWingLevel();
		initShooters();
	}

	/** Flies off the top at the end of a level. */
	public void moveToNextRank() {
		GScene.setUserCtrl(false);
		// 1000 px up in 2 s, slow at first, with player control off.
		addAction(Actions.moveBy(0, -1000, 2f, Interpolation.pow2In));
	}

	public void setRushEffect(boolean rushOn) {
		// Both branches do nothing when the effect is already in the asked state.
		if (rushOn && rush == null) {
			rush = GScene.getParticleSystem("user_rush").create(GScene.getPEffectFG(), getX(), getY());
			rush.setLoop(true);
		} else if (!rushOn && rush != null) {
			rush.free();
			rush = null;
		}
	}

	public void setPointEffect() {
		pointAnim.changeAnimation("effect", "point");
		showPoint = true;
	}

	@Override
	public void run() {
		super.run();
		wingAnim.act(delta);
		shieldAnim.act(delta);
		if (unbeatTime > 0) {
			unbeatTime = Math.max(0, unbeatTime - delta);
		}
		// Blinks every 0.1 s: 2.85 s left gives 28, even, so alpha 0.4; 2.95 gives 29, so 1. At 0
		// or -1 alpha stays 1.
		getColor().a = unbeatTime > 0 && (int) (unbeatTime * 10) % 2 == 0 ? 0.4f : 1;
		if (burstTime > 0 && (burstTime -= delta) <= 0) {
			setBurstTime(0);
		}
		// Only whether this is above 0 matters, for drawing the shield flash.
		shieldUseTime -= delta;
		if (changeCrystalTime > 0) {
			changeCrystalTime -= delta;
			SnapshotArray<Actor> bullets = GScene.getEnemyBullets().getChildren();
			// Walked backwards because removeFlyer takes each bullet out of this list.
			for (int i = bullets.size - 1; i >= 0; i--) {
				Flyer bullet = (Flyer) bullets.get(i);
				Goods.drop(Goods.CRYSTAL, bullet.getX(), bullet.getY(), 1);
				bullet.removeFlyer();
			}
		}
		if (rush != null) {
			// The rush effect trails 40 px below the plane.
			rush.setPosition(getX(), getY() + 40);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Wings first so the plane is drawn over them; shield and point go on top.
		if (wings > 0) {
			drawAnim(wingAnim, batch, parentAlpha, getX() - WING_X, getY() + WING_Y);
			drawAnim(wingAnim, batch, parentAlpha, getX() + WING_X, getY() + WING_Y);
		}
		super.draw(batch, parentAlpha);
		if (showShield || shieldUseTime > 0) {
			drawAnim(shieldAnim, batch, parentAlpha, getX(), getY());
		}
		if (showPoint) {
			drawAnim(pointAnim, batch, parentAlpha, getX(), getY());
		}
	}
}
