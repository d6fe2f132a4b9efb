/*
 * Pool types for planes: up to 60 enemies and 2 bosses, with subtype 0 for enemy and 1 for boss.
 * Unlike GoodsEnum, its constructor does not touch GPool.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/** Pools of enemy planes and bosses. */
public enum PlaneEnum implements FlyerType {
	enemy(60, EnemyPlane.class), boss(2, Boss.class);

	private final int max;
	private final Class classType;

	PlaneEnum(int max, Class classType) {
		this.max = max;
		this.classType = classType;
	}

	public FlyerEnum getMainType() {
		return FlyerEnum.PLANE;
	}

	public Class getClassType() {
		return classType;
	}

	public int getSubType() {
		return ordinal();
	}

	public int getPoolMaxSize() {
		return max;
	}
}
