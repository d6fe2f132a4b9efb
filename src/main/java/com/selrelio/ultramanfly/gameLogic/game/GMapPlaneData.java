/*
 * Describes one spawn entry of a level map and loads whole maps as arrays of them. mapAssetLoad
 * parses the JSON array and fills each entry, giving defaults to missing optional keys. It then
 * sorts the result by pos, and the level script reads the entries through the getters.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * One spawn of a map file (JSON array): "pos" (map ticks, 60 a second), enemy "model", "num"
 * planes, "x" (520-wide editor space), "y", "delay" seconds before action "action", "waitPrev"
 * (wait until no enemy is left).
 */
public class GMapPlaneData {
	private int pos, model, num, action;
	private float x, y, delay;
	private boolean waitPrev;

	/** Loads a map as GMapPlaneData[] sorted by pos, the order the spawn loop needs. */
	public static final GAssetsManager.GDataAssetLoad mapAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			JsonValue list = new JsonReader().parse(file);
			GMapPlaneData[] datas = new GMapPlaneData[list.size];
			for (int i = 0; i < list.size; i++) {
				JsonValue v = list.get(i);
				GMapPlaneData d = datas[i] = new GMapPlaneData();
				d.pos = v.getInt("pos");
				d.model = v.getInt("model");
				// num defaults to 1, delay to 0 and waitPrev to false. pos, model, x, y and action
				// have no default, so a missing one makes the parse fail.
				d.num = v.getInt("num", 1);
				d.x = v.getFloat("x");
				d.y = v.getFloat("y");
				d.delay = v.getFloat("delay", 0);
				d.action = v.getInt("action");
				d.waitPrev = v.getBoolean("waitPrev", false);
			}
			// Arrays.sort on objects is stable, so spawns with equal pos keep their file order;
			// two entries at pos 120 still come out in the order they were written.
			Arrays.sort(datas, new Comparator<GMapPlaneData>() {
				@Override
				public int compare(GMapPlaneData a, GMapPlaneData b) {
					// Ascending pos, so an entry at 60 (one second in) comes before one at 300
					// (five seconds in).
					return a.pos - b.pos;
				}
			});
			return datas;
		}
	};

	public int getPos() {
		return pos;
	}

	public int getModel() {
		return model;
	}

	public int getNum() {
		return num;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getDelay() {
		return delay;
	}

	public int getAction() {
		return action;
	}

	public boolean isWaitPrev() {
		return waitPrev;
	}
}
