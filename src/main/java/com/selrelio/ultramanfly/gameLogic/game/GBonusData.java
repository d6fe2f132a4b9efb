/*
 * Holds the timed crystal rows of one bonus rush and the static id that picks which rush file is
 * loaded. bonusAssetLoad turns a JSON array into two parallel arrays, time[i] and x[i], kept in
 * file order. GScene.initBonus loads the file for the current id, and GScene.run walks the rows by
 * time.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * Crystals of the bonus rush (data/bonus/<id>.json): rows {"t": seconds after the bonus starts,
 * "x": [screen x of each crystal]}, in time order.
 */
public class GBonusData {
	/**
	 * GScene.initBonus reads this to build the file name, so it must be set before a rush starts.
	 */
	private static int curId;
	public float[] time;
	public int[][] x;

	public static final GAssetsManager.GDataAssetLoad bonusAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			JsonValue list = new JsonReader().parse(file);
			GBonusData data = new GBonusData();
			data.time = new float[list.size];
			data.x = new int[list.size][];
			// Rows are not sorted here, and the reader drops rows in array order, so the file
			// itself must list them by time.
			for (int i = 0; i < list.size; i++) {
				data.time[i] = list.get(i).getFloat("t");
				data.x[i] = list.get(i).get("x").asIntArray();
			}
			return data;
		}
	};

	public static int getCurId() {
		return curId;
	}

	public static void setCurId(int id) {
		curId = id;
	}
}
