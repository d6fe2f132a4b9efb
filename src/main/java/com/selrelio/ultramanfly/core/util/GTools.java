/*
 * Provides a string splitter that matches the separator literally.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.utils.Array;

public class GTools {
	/** Splits on the literal separator (no regular expression); empty parts are kept. */
	public static String[] splitString(String text, String separator) {
		Array<String> parts = new Array<String>(String.class);
		int start = 0, index;
		while ((index = text.indexOf(separator, start)) >= 0) {
			parts.add(text.substring(start, index));
			start = index + separator.length();
		}
		// The tail after the last separator is always added, so "a,,b," split on "," gives a,
		// empty, b, empty, and text without the separator gives one part.
		parts.add(text.substring(start));
		return parts.toArray();
	}
}
