/*
 * Static table of achievement states: texts and crystal rewards come from JSON, completed and
 * claimed flags from the save. Completing an entry shows a popup once, and claiming adds its
 * crystals once and only after completion. The save is split into two blocks that must be read
 * back with the same ranges they were written with.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.GPlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Achievements 0..43 (texts and crystal reward from db "achieve"). complete() may be called any
 * number of times; the first completion shows the popup. The save keeps ids 0..42 in the main
 * block and the later ones in the Ex block.
 */
public class GAchieveData {
	/**
	 * All 44 entries exist from class load, so getData never returns null, even before load.
	 */
	private static final GAchieveData[] datas = new GAchieveData[44];
	/**
	 * Ids below this go in the main save block, the rest in the Ex block.
	 */
	private static final int MAIN_BLOCK = 43;
	private String name = "", info = "";
	private int crystal;
	private boolean completed, award;

	static {
		for (int i = 0; i < datas.length; i++) {
			datas[i] = new GAchieveData();
		}
	}

	/**
	 * Expects one JSON entry per id, in id order.
	 */
	static void load(JsonValue list) {
		for (int i = 0; i < datas.length; i++) {
			JsonValue v = list.get(i);
			datas[i].name = v.getString("name");
			datas[i].info = v.getString("info");
			datas[i].crystal = v.getInt("crystal");
		}
	}

	/**
	 * id must be 0 to 43; later calls for the same id do nothing.
	 */
	public static void complete(int id) {
		GAchieveData data = datas[id];
		if (!data.completed) {
			data.completed = true;
			GUITools.showAchievement(data.name);
		}
	}

	/** Completed and not yet claimed. */
	public static int getAwardCount() {
		int n = 0;
		for (GAchieveData data : datas) {
			if (data.completed && !data.award) {
				n++;
			}
		}
		return n;
	}

	public static GAchieveData getData(int id) {
		return datas[id];
	}

	public static int getDataLength() {
		return datas.length;
	}

	/** Claims the reward once. */
	public void addAward() {
		if (completed && !award) {
			award = true;
			GPlayData.addCrystal(crystal);
		}
	}

	public String getAwardInfo() {
		return crystal + " crystals";
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isAward() {
		return award;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	private static void read(DataInputStream in, int from, int to) throws IOException {
		// Two booleans per id over a half-open range: the main block is 43 ids, 86 bytes, and the
		// Ex block is one id, 2 bytes.
		for (int i = from; i < to; i++) {
			datas[i].completed = in.readBoolean();
			datas[i].award = in.readBoolean();
		}
	}

	private static void write(DataOutputStream out, int from, int to) throws IOException {
		for (int i = from; i < to; i++) {
			out.writeBoolean(datas[i].completed);
			out.writeBoolean(datas[i].award);
		}
	}

	public static void readAchieveData(DataInputStream in) throws IOException {
		read(in, 0, MAIN_BLOCK);
	}

	public static void writeAchieveData(DataOutputStream out) throws IOException {
		write(out, 0, MAIN_BLOCK);
	}

	/**
	 * Reads the same layout that writeAchieveDataEx writes.
	 */
	public static void readAchieveDataEx(DataInputStream in) throws IOException {
		read(in, MAIN_BLOCK, datas.length);
	}

	public static void writeAchieveDataEx(DataOutputStream out) throws IOException {
		write(out, MAIN_BLOCK, datas.length);
	}
}
