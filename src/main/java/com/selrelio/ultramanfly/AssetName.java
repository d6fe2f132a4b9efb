/*
 * Name tables for assets: atlas paths and sound file names. Array order is the only index, so
 * inserting an entry shifts every later position that callers look up by number.
 */
package com.selrelio.ultramanfly;

public class AssetName {
	/** Atlases queued while loading (paths without ".pack"). */
	public static final String[] textureName = { "ui/public", "ui/supply", "myui/jifei", "myui/heidai",
			"myui/ggnew", "myui/guanggao", "myui/playui", "myui/zanting", "myui/shop" };

	/** Every sound effect (under sound/). */
	public static final String[] soundName = { "sure.ogg", "button.ogg", "back.ogg", "disable.ogg",
			"shield.ogg", "boom_m.ogg", "warning.ogg", "sg.ogg", "rush.ogg", "planebigtosmall.ogg",
			"pengzhuang.ogg", "lvup.ogg", "flip.ogg", "count.ogg", "pause.mp3", "mission_start.mp3",
			"mission_complete.mp3", "baoxian1.mp3", "baoxian2.mp3", "baoxian3.mp3", "baoxian4.mp3",
			"baoxian5.mp3" };
}
