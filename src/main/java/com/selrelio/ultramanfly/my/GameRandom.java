/*
 * Wraps one shared Random for percent chances, ranges and in-place shuffles.
 */
package com.selrelio.ultramanfly.my;

import java.util.Random;

public class GameRandom {
	private static final Random random = new Random();

	/** True with a chance of percent in 100. */
	public static boolean isSuccess(int percent) {
		// A percent of 0 or below is never true, and 100 or above is always true.
		return random.nextInt(100) < percent;
	}

	/** Uniform in [0, n). */
	public static int result(int n) {
		return random.nextInt(n);
	}

	/** Uniform in [min, max], both ends included. */
	public static int result(int min, int max) {
		// For example, (3, 5) gives 3 + nextInt(3), which is 3, 4 or 5; a max below min makes
		// nextInt's bound non-positive, and nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	/** Shuffles the first n entries of a in place and returns a. */
	public static int[] restlt_2(int n, int[] a) {
		// Fisher–Yates over indices 0..n-1; an n of 0 or 1 leaves the array unchanged.
		for (int i = n - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
		return a;
	}
}
