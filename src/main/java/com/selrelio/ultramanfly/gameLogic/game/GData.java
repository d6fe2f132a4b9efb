/*
 * Gathers the battle data in one place. loadDB parses data/db.json once and hands each table to
 * the loader of its model class. loadAnimation loads the named packs through GAnimationManager.
 * initActionScript selects the enemy action script that getAction then reads. The script is shared
 * static state, so initActionScript must run before any getAction, and each call replaces the
 * script for every later caller.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

/** Battle data: the db tables, the animation packs and the enemy action script. */
public class GData {
	/** Packs of the battle, loaded before the first battle and kept. */
	public static String[] animation = { "user1", "user2", "user3", "user4", "user5", "effect", "goods", "enemy1",
			"enemy2", "enemy3", "enemy4", "bullet1", "bullet2", "bullet3", "bullet4", "bullet5", "bullet6", "bullet7" };
	/** Boss packs "boss1".."boss24"; GMap unloads them after each battle. */
	public static String[] bossAnimation = new String[24];
	private static GActionScript actionScript;

	static {
		// Index i gives "boss" + (i + 1), so index 0 is "boss1" and index 23 is "boss24".
		for (int i = 0; i < bossAnimation.length; i++) {
			bossAnimation[i] = "boss" + (i + 1);
		}
	}

	private static final GAssetsManager.GDataAssetLoad actionLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			return new GActionScript(file);
		}
	};

	/** Reads data/db.json: enemies, bullets, achievements, user planes. */
	public static void loadDB() {
		JsonValue db = new JsonReader().parse(GRes.openFileHandle(GRes.getDataPath("db")));
		// Each section key must be present; a missing one hands null to its loader, which then
		// fails.
		GEnemyData.load(db.get("enemy"));
		GBulletData.load(db.get("bullet"));
		GAchieveData.load(db.get("achieve"));
		GUserData.load(db.get("user"));
	}

	public static void loadAnimation(String... packs) {
		for (String pack : packs) {
			GAnimationManager.load(pack);
		}
	}

	public static void initActionScript(String name) {
		// The script is fetched through GAssetsManager with actionLoad, which wraps the file in a
		// GActionScript.
		actionScript = (GActionScript) GAssetsManager.getGameData(GRes.getActionPath(name), actionLoad);
	}

	/** A new action for the id on each call. */
	public static Action getAction(int id) {
		return actionScript.getAction(id);
	}

	/**
	 * Lets loaders treat a missing key as a default. Null gives def itself, not a copy, so callers
	 * pass a fresh array on each call.
	 */
	static int[] ints(JsonValue value, int[] def) {
		return value == null ? def : value.asIntArray();
	}
}
