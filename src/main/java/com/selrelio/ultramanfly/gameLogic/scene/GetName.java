/*
 * Builds random names from a syllable list plus a two-digit number. The leaderboard and new-player
 * helpers simply call getName.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.math.MathUtils;

/**
 * Made-up player names: two or three syllables and two digits, letters and digits only, at most 11
 * characters (what the nickname dialog accepts).
 */
public class GetName {
	private static final String[] SYLLABLES = { "ka", "ri", "to", "mi", "ra", "zen", "lo", "vi", "su", "ne", "ha",
			"do", "yu", "ki", "mo", "ta", "shi", "ren", "ga", "no", "bel", "ar", "te", "fu" };

	/** A name offered in the nickname dialog. */
	public static String getName() {
		StringBuilder sb = new StringBuilder();
		// random(2, 3) is inclusive, so a name has two or three syllables of two or three letters
		// each. The longest is 9 letters plus 2 digits, 11 characters in all, for example
		// "Shirenbel42".
		for (int i = MathUtils.random(2, 3); i > 0; i--) {
			sb.append(SYLLABLES[MathUtils.random(SYLLABLES.length - 1)]);
		}
		// Only the first letter is upper case; "kazen" with 57 gives "Kazen57".
		sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		return sb.append(MathUtils.random(10, 99)).toString();
	}

	/** A name for a simulated leaderboard entry. */
	public static String generateName() {
		return getName();
	}

	/** The default name of a new player. */
	public static String getUserName() {
		return getName();
	}
}
