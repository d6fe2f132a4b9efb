/*
 * Keeps the bullet models of the db keyed by their "id" and hands them out by model number.
 * GData.loadDB calls load once with the "bullet" array, and each entry keeps its animation name,
 * type, hit box, power and rotate flag.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonValue;

/** A bullet model (db "bullet", by "id"); models 43..45 are the wing bullets. */
public class GBulletData {
	/**
	 * An IntMap, so ids need not be contiguous; getData gives null for an id that was never
	 * loaded.
	 */
	private static final IntMap<GBulletData> datas = new IntMap<GBulletData>();
	private String animation;
	private int type, power;
	private int[] hit;
	private boolean rotate;

	static void load(JsonValue list) {
		for (JsonValue v = list.child; v != null; v = v.next) {
			GBulletData d = new GBulletData();
			d.animation = v.getString("anim");
			d.type = v.getInt("type", 0);
			d.hit = v.get("hit").asIntArray();
			d.power = v.getInt("power");
			d.rotate = v.getBoolean("rotate", true);
			// A repeated id replaces the earlier entry.
			datas.put(v.getInt("id"), d);
		}
	}

	public static GBulletData getData(int model) {
		return datas.get(model);
	}

	/** Animation pack (type 0, frame "g_0") or particle name (type 1). */
	public String getAnimation() {
		return animation;
	}

	public int getType() {
		return type;
	}

	/**
	 * hit is x, y, w, h; a "hit" array with fewer than four entries makes these getters throw.
	 */
	public int getHitX() {
		return hit[0];
	}

	public int getHitY() {
		return hit[1];
	}

	public int getHitW() {
		return hit[2];
	}

	public int getHitH() {
		return hit[3];
	}

	public int getPower() {
		return power;
	}

	public boolean isRotate() {
		return rotate;
	}
}
