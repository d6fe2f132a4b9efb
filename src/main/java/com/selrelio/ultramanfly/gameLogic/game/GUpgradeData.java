/*
 * Keeps one level per upgrade kind in a fixed array of six and saves the levels as bytes. setLevel
 * refreshes GPlayData's battle values after each change. readUpgradeData and writeUpgradeData give
 * GRecord the byte form.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Upgrade levels 0..5 of: 0 crystal rate, 1 wing, 2 power and start level, 3 shield max, 4 burst
 * time, 5 bomb power. Saved by GRecord.
 */
public class GUpgradeData {
	private static final GUpgradeData[] datas = new GUpgradeData[6];
	private int level;

	static {
		for (int i = 0; i < datas.length; i++) {
			datas[i] = new GUpgradeData();
		}
	}

	public static GUpgradeData getData(int id) {
		return datas[id];
	}

	public int getLevel() {
		return level;
	}

	/** Also brings the battle values of GPlayData up to date. */
	public void setLevel(int level) {
		this.level = level;
		GPlayData.updatePlayData();
	}

	public static void readUpgradeData(DataInputStream in) throws IOException {
		// Reads one byte per upgrade, in the same array order the writer uses. It sets the field
		// directly, so GPlayData.updatePlayData is not called from here.
		for (GUpgradeData data : datas) {
			data.level = in.readByte();
		}
	}

	public static void writeUpgradeData(DataOutputStream out) throws IOException {
		for (GUpgradeData data : datas) {
			// writeByte keeps only the low eight bits, which is enough for levels 0..5.
			out.writeByte(data.level);
		}
	}
}
