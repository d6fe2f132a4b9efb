/*
 * Holds one rank-list entry as an immutable score, name and id. They are set once in the
 * constructor and only read afterwards.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

/** One row of the world rank list. */
public class RankListInfo {
	private final int score;
	private final String name;
	private final int id;

	public RankListInfo(int score, String name, int id) {
		this.score = score;
		this.name = name;
		this.id = id;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
