/*
 * Builds the player plane table from the db "user" array. Each entry keeps its pack name, hit box,
 * burst values and a per-level list of user shooter ids, and getData indexes the table by plane.
 * updateUser makes the current plane reload its shooters.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** A player plane (db "user", index = plane): its pack, hit point and shooters per power level. */
public class GUserData {
	private static GUserData[] datas;
	public String anim;
	public int[] hit, burst;
	/** User shooter ids for power levels 0..4. */
	public int[][] level;

	static void load(JsonValue list) {
		datas = new GUserData[list.size];
		for (int i = 0; i < list.size; i++) {
			JsonValue v = list.get(i);
			GUserData d = datas[i] = new GUserData();
			d.anim = v.getString("anim");
			// hit, burst and level have no fallback; an entry missing one of them throws here.
			d.hit = v.get("hit").asIntArray();
			d.burst = v.get("burst").asIntArray();
			JsonValue lv = v.get("level");
			// One row per level listed in the file; rows may differ in length.
			d.level = new int[lv.size][];
			for (int j = 0; j < lv.size; j++) {
				d.level[j] = lv.get(j).asIntArray();
			}
		}
	}

	public static GUserData getData(int plane) {
		return datas[plane];
	}

	/** The power level changed: the user plane takes the shooters of its new level. */
	public static void updateUser() {
		UserPlane user = GScene.getUserPlane();
		// Does nothing before GScene.createRoles has made the plane.
		if (user != null) {
			user.initShooters();
		}
	}
}
