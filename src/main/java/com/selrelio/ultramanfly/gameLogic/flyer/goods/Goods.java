/*
 * Pooled pickup dropped by enemies and the user plane. drop places it and gives it a random burst
 * velocity. run then either pulls it toward the living user plane inside the magnet radius or lets
 * it fall with capped speed, and frees it when it is touched or leaves the bottom. pick applies
 * the effect to GPlayData for its kind and counts toward the user plane's burst.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * A pickup: it bursts out, then falls; near the living user plane it is drawn in and picked up.
 * Crystals add crystals (upgrade rate applied); power raises the power level; shield, bomb and
 * life add one each (shield up to its maximum); a box counts for the in-game box. Every pickup
 * feeds the user plane's burst.
 */
public class Goods extends Flyer {
	public static final int CRYSTAL = 0, POWER = 1, SHIELD = 2, BOMB = 3, LIFE = 4, BOX = 5;
	public static final int CRYSTAL_VALUE = 5;
	static final String[] ANIMATION = { "crystal", "power", "shield", "bomb", "life", "box" };
	/**
	 * Magnet radius in px and fall-speed caps in px/s.
	 */
	static final float MAGNET = 150, FALL = 110, BONUS_FALL = 420;
	private int kind, value;
	private float vx, vy;

	public Goods() {
		// A 60 x 60 box centred on the pickup.
		hitArea = new int[][] { { -30, -30, 60, 60 } };
	}

	public static Goods drop(int kind, float x, float y, int value) {
		Goods goods = (Goods) createFlyer(GoodsEnum.goods);
		goods.init(kind);
		goods.value = value;
		goods.setPosition(x, y);
		float a = MathUtils.random(360f);
		// Speed 150 in a random direction plus 80 px/s upward: at 90 degrees the start velocity is
		// (0, -230).
		goods.setVelocity(MathUtils.cosDeg(a) * 150, -MathUtils.sinDeg(a) * 150 - 80);
		GScene.getGoods().addActor(goods);
		return goods;
	}

	@Override
	public void init(int kind) {
		// The kind doubles as the model and indexes ANIMATION, so it must be 0 to 5.
		super.init(kind);
		this.kind = kind;
		changeAnimation("goods", ANIMATION[kind]);
	}

	public void setVelocity(float vx, float vy) {
		this.vx = vx;
		this.vy = vy;
	}

	@Override
	public void run() {
		super.run();
		UserPlane user = GScene.getUserPlane();
		boolean alive = user.getHp() > 0 && user.isVisible();
		float dx = user.getX() - getX(), dy = user.getY() - getY();
		if (alive && dx * dx + dy * dy < MAGNET * MAGNET) {
			// Adding 1 keeps the division defined when the pickup sits on the plane; inside the
			// magnet it moves at about 600 px/s toward the plane.
			float d = (float) Math.sqrt(dx * dx + dy * dy) + 1;
			vx = dx / d * 600;
			vy = dy / d * 600;
		} else {
			// Sideways speed decays, and downward speed grows by 300 px/s each second up to the
			// cap.
			vx -= vx * 2 * delta;
			vy = Math.min(GScene.isBonusMode() ? BONUS_FALL : FALL, vy + 300 * delta);
		}
		moveBy(vx * delta, vy * delta);
		// Picked up only while the plane lives; otherwise the pickup is freed once it is 60 px
		// past the bottom.
		if (alive && hit(user)) {
			pick(user);
			removeFlyer();
		} else if (getY() > GMain.GAME_HEIGHT + 60) {
			removeFlyer();
		}
	}

	private void pick(UserPlane user) {
		switch (kind) {
		case CRYSTAL:
			GPlayData.addCrystalWithRate(value);
			break;
		case POWER:
			GPlayData.levelUp();
			break;
		case SHIELD:
			// At the maximum, a shield pickup is still used up and still counts for the burst.
			if (GPlayData.getShield() < GPlayData.getShieldMax()) {
				GPlayData.addShield();
			}
			break;
		case BOMB:
			GPlayData.addBomb();
			break;
		case LIFE:
			GPlayData.addLife();
			GPlayUI.drawPlaneLives();
			break;
		case BOX:
			if (GPlayUI.inGameBox != null) {
				GPlayUI.inGameBox.addAction();
			}
			break;
		}
		// Crystals are picked up without a sound.
		if (kind != CRYSTAL) {
			GSound.playSound("lvup.ogg");
		}
		user.addBurst();
	}
}
