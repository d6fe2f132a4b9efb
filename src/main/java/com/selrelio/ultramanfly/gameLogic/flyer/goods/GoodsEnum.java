/*
 * Single pool type for pickups, capped at 200. Its constructor asks GPool for the pool, so the
 * pool exists as soon as the enum is first used, before any pickup is obtained.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/** The pool of pickups (touched at start-up to create it). */
public enum GoodsEnum implements FlyerType {
	goods(200, Goods.class);

	private final int max;
	private final Class classType;

	GoodsEnum(int max, Class classType) {
		this.max = max;
		this.classType = classType;
		GPool.get(this);
	}

	public FlyerEnum getMainType() {
		return FlyerEnum.GOODS;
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
