/*
 * Builds data file paths under data/ and, when opening a file, prefers a local copy over the
 * bundled one.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/** Asset paths (relative to the assets root; also the keys of GAssetsManager). */
public class GRes {
	/** A copy in local storage (see Util.unzipToLocal) wins over the bundled file. */
	public static FileHandle openFileHandle(String path) {
		FileHandle local = Gdx.files.local(path);
		// A file in local storage is taken whenever it exists, so the internal file under the same
		// path is then never read.
		return local.exists() ? local : Gdx.files.internal(path);
	}

	public static String getMapPath(String fileName) {
		return "data/map/" + fileName;
	}

	public static String getBonusPath(String id) {
		return "data/bonus/" + id + ".json";
	}

	public static String getDecPath(String id) {
		return "data/dec/" + id + ".json";
	}

	public static String getDataPath(String name) {
		// Adds .json, unlike getActionPath and getStringPath, which use the name as given;
		// getDataPath("x") is data/x.json.
		return "data/" + name + ".json";
	}

	public static String getActionPath(String name) {
		return "data/" + name;
	}

	public static String getStringPath(String name) {
		return "data/string/" + name;
	}
}
