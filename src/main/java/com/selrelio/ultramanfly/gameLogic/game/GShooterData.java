/*
 * Loads the user and enemy shooter tables and gives shooters out by id. Both tables share one
 * loader that turns a JSON array into GShooterData[] and fills defaults for optional keys. The
 * calls come in pairs. loadUserShooter and loadEnemyShooter pass the path and loader to
 * GAssetsManager.loadGameData. initUserShooter and initEnemyShooter fetch the array with
 * getGameData, using the same path and loader, into a static field. getUser and getEnemy then
 * index that array.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

/**
 * A shooter (data/uShooter.json for the user, data/eShooter.json for enemies; index = id): bullet
 * model "b", BulletEnum subtype "t", speed "sp", bullet lifetime "d", interval "iv", bullets per
 * shot "n", degree "deg" (or "aim" at the user plane), fan step "st", offset "x"/"y", first delay "wait".
 */
public class GShooterData {
	/**
	 * Both paths are fixed from GRes.getDataPath when the class is first used.
	 */
	private static final String USER = GRes.getDataPath("uShooter"), ENEMY = GRes.getDataPath("eShooter");
	private static GShooterData[] user, enemy;
	public int bullet, type, count;
	public float speed, duration, interval, degree, step, x, y, wait;
	public boolean aim;

	private static final GAssetsManager.GDataAssetLoad load = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			JsonValue list = new JsonReader().parse(file);
			GShooterData[] datas = new GShooterData[list.size];
			for (int i = 0; i < list.size; i++) {
				JsonValue v = list.get(i);
				GShooterData d = datas[i] = new GShooterData();
				// b, d and iv have no default, so a shooter without them makes the parse fail. The
				// rest fall back: an entry with only b, d and iv fires one bullet at 270 degrees
				// with speed 0, no wait, no fan step and no offset.
				d.bullet = v.getInt("b");
				d.type = v.getInt("t", 0);
				d.speed = v.getFloat("sp", 0);
				d.duration = v.getFloat("d");
				d.interval = v.getFloat("iv");
				d.count = v.getInt("n", 1);
				d.degree = v.getFloat("deg", 270);
				d.aim = v.getBoolean("aim", false);
				d.step = v.getFloat("st", 0);
				d.x = v.getFloat("x", 0);
				d.y = v.getFloat("y", 0);
				d.wait = v.getFloat("wait", 0);
			}
			return datas;
		}
	};

	public static void loadUserShooter() {
		GAssetsManager.loadGameData(USER, load);
	}

	public static void loadEnemyShooter() {
		GAssetsManager.loadGameData(ENEMY, load);
	}

	public static void initUserShooter() {
		user = (GShooterData[]) GAssetsManager.getGameData(USER, load);
	}

	public static void initEnemyShooter() {
		enemy = (GShooterData[]) GAssetsManager.getGameData(ENEMY, load);
	}

	/**
	 * Throws NullPointerException until initUserShooter has run, and
	 * ArrayIndexOutOfBoundsException for an id past the end of the table.
	 */
	public static GShooterData getUser(int id) {
		return user[id];
	}

	/**
	 * Same rule as getUser, with initEnemyShooter.
	 */
	public static GShooterData getEnemy(int id) {
		return enemy[id];
	}

	/** Bullet lifetime in seconds. */
	public float getDuration() {
		return duration;
	}
}
