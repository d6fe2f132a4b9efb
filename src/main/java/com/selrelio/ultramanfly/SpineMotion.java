/*
 * Fixed per-skeleton status tables, one per SPINE_NAME entry, stored as strings so each row reads
 * as status, follow-up status and animation name.
 */
package com.selrelio.ultramanfly;

/**
 * Status tables of the Spine sprites (GameSprite): rows {status, next status, animation}. Equal
 * numbers loop; otherwise the animation plays once and the next status follows.
 */
public class SpineMotion {
	/**
	 * Single looping row: status 1 plays stand forever.
	 */
	public static final String[][] motion_enemy2 = { { "1", "1", "stand" } };
	public static final String[][] motion_mengbiyousi = { { "1", "1", "stand" } };
	public static final String[][] motion_sailuo = { { "1", "1", "stand" } };
	public static final String[][] motion_beiliya = { { "1", "1", "stand" } };
	public static final String[][] motion_yinghe = { { "1", "1", "stand" } };
	public static final String[][] motion_jingziqishi = { { "1", "1", "stand" } };
	/**
	 * Same looping shape as the rows above. By contrast, motion_Load below chains its rows: status
	 * 1 plays in once and moves to 2, which loops loop until something sets 3. Status 3 then plays
	 * out once and settles on 0, looping hide.
	 */
	public static final String[][] motion_cg01 = { { "1", "1", "play" } };
	/** Loading character: comes in (1), waits (2), leaves (3), gone (0). */
	public static final String[][] motion_Load = { { "1", "2", "in" }, { "2", "2", "loop" },
			{ "3", "0", "out" }, { "0", "0", "hide" } };
	/** Reward box: idle (1); opening shows crystal (5), shield (8), bomb (9) or life (10), then idle. */
	public static final String[][] motion_openbox = { { "1", "1", "idle" }, { "5", "1", "open_crystal" },
			{ "8", "1", "open_shield" }, { "9", "1", "open_bomb" }, { "10", "1", "open_life" } };
	/** Timed box: opening (4, 7, 10) ends on the opened pose (5, 8, 11). */
	public static final String[][] motion_openbox2 = { { "4", "5", "open_a" }, { "5", "5", "opened_a" },
			{ "7", "8", "open_b" }, { "8", "8", "opened_b" }, { "10", "11", "open_c" },
			{ "11", "11", "opened_c" } };
}
