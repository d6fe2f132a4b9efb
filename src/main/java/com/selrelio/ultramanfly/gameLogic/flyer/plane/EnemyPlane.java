/*
 * Pooled enemy set up from GEnemyData by model: hp, defence, one hit rectangle, animation and
 * shooters, firing from init on. Plane.reduceHp calls die at zero hp, which pays score, kills and
 * drops, then frees the plane; run frees it without payout once it drifts out of bounds.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * An enemy of the map data. Killed it gives score, kill counts, crystals and its goods; one that
 * flies off the field is removed without them.
 */
public class EnemyPlane extends Plane {
	protected GEnemyData data;

	@Override
	public void init(int model) {
		super.init(model);
		data = GEnemyData.getData(model);
		hp = hpMax = data.hp;
		defence = data.defence;
		hitArea = new int[][] { data.hit };
		canHited = true;
		changeAnimation(data.anim, data.act);
		setShooters(data.shooter, false);
		// Resets every shooter timer to its data wait.
		startShoot();
	}

	@Override
	protected boolean canFire() {
		// Holds fire while above the screen, in the bottom 200 px, and while the user plane is
		// dead.
		return super.canFire() && getY() > 0 && getY() < GMain.GAME_HEIGHT - 200 && GScene.getUserPlane().getHp() > 0;
	}

	@Override
	public void run() {
		super.run();
		// Margins of 200 px below and 300 px to the sides; there is no check at the top, so planes
		// may start above the screen.
		if (getY() > GMain.GAME_HEIGHT + 200 || getX() < -300 || getX() > GMap.PLAY_WIDTH + 300) {
			removeFlyer();
		}
	}

	@Override
	protected void die() {
		GPlayData.addScore(data.score);
		GPlayData.addKillNum();
		GMap.addKillNum();
		GScene.addParticle(data.boss ? "boom_m" : "boom_s", GScene.getPEffectFG(), getX(), getY(), false);
		GSound.playSound("boom_m.ogg");
		// Each drop is worth CRYSTAL_VALUE, so data.crystal 3 gives 15 crystals.
		for (int i = 0; i < data.crystal; i++) {
			Goods.drop(Goods.CRYSTAL, getX(), getY(), Goods.CRYSTAL_VALUE);
		}
		for (int kind : data.goods) {
			// Goods spread up to 20 px sideways, each with value 1.
			Goods.drop(kind, getX() + MathUtils.random(-20, 20), getY(), 1);
		}
		if (GPlayUI.inGameBox != null && GPlayUI.inGameBox.CreatBox() == 9) {
			Goods.drop(Goods.BOX, getX(), getY(), 1);
		}
		removeFlyer();
	}
}
