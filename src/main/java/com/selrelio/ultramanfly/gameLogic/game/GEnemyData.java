/*
 * Builds the enemy model table from the db "enemy" array, one entry per index. Missing keys are
 * filled with defaults that depend on whether the entry is a boss. The fields are public and are
 * read directly by the battle code; getData indexes the table by model.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.utils.JsonValue;

/** An enemy model (db "enemy", index = model). Bosses have defaults for their own fields. */
public class GEnemyData {
	private static GEnemyData[] datas;
	public String anim, act, act2;
	public int hp, defence, score, crystal, tHp;
	public int[] hit, shooter, shooter2, goods;
	public boolean boss;

	static void load(JsonValue list) {
		datas = new GEnemyData[list.size];
		for (int i = 0; i < list.size; i++) {
			JsonValue v = list.get(i);
			GEnemyData d = datas[i] = new GEnemyData();
			// boss is read first because the defaults for act, score, crystal, hit, shooter and
			// goods all depend on it.
			d.boss = v.getBoolean("boss", false);
			d.anim = v.getString("anim");
			d.act = v.getString("act", d.boss ? "stand1" : "fly");
			d.act2 = v.getString("act2", "stand2");
			d.hp = v.getInt("hp");
			// The default threshold is half the hp by integer division; for example, hp 301 gives
			// tHp 150.
			d.tHp = v.getInt("tHp", d.hp / 2);
			d.defence = v.getInt("def", 0);
			d.score = v.getInt("score", d.boss ? 5000 : 100);
			d.crystal = v.getInt("crystal", d.boss ? 30 : 1);
			// Each default array is built anew for each enemy, so no two entries ever share one.
			d.hit = GData.ints(v.get("hit"), d.boss ? new int[] { -80, -60, 160, 120 } : new int[] { -25, -25, 50, 50 });
			d.shooter = GData.ints(v.get("shooter"), d.boss ? new int[] { 3, 4 } : new int[0]);
			d.shooter2 = GData.ints(v.get("shooter2"), new int[] { 5, 6 });
			d.goods = GData.ints(v.get("goods"), d.boss ? new int[] { 1, 2 } : new int[0]);
		}
	}

	public static GEnemyData getData(int model) {
		return datas[model];
	}

	public boolean isBoss() {
		return boss;
	}
}
