/*
 * Lists the bullet kinds, each with a name, a pool maximum, a subtype code and the class to build;
 * the T_ constants repeat those subtype codes. Each constant's constructor calls GPool.get(this)
 * while the enum initialises.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

public enum BulletEnum implements FlyerType{
	common("common",500,0,CommonBullet.class),
	track("track",50,1,TrackBullet.class),
	speed("speed",500,2,SpeedBullet.class),
	parent("parent", 1, 3, ParentBullet.class),
	laser("laser",20,4,LaserBullet.class),
	Bomb("bomb", 1, 5, Bomb.class);
	; 
	public static final int T_COMMON = 0;
	public static final int T_SPEED = 2;
	public static final int T_TRACK = 1;
	public static final int T_PARENT = 3;
	public static final int T_LASER = 4;
	public static final int T_BOMB=5;
	String name;
	/**
	 * Reported by getPoolMaxSize: 500 for common, 1 for parent.
	 */
	int max;
	int subType;
	Class classType;

	private <T>BulletEnum(String name, int max, int subType, Class<T> classType) {
		this.name = name;
		this.max = max;
		this.subType = subType;
		this.classType = classType;
		GPool.get(this);
	}
	public FlyerEnum getMainType() {
		return FlyerEnum.PLANE;
	}
	public Class getClassType() {
		return classType;
	}
	
	public int getSubType() {
		return subType;
	}

	public int getPoolMaxSize() {
		return max;
	}

}
