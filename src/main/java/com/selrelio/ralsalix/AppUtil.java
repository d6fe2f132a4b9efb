/*
 * Holds a back-press hook whose body is empty, so calling it has no effect.
 */
package com.selrelio.ralsalix;

import android.app.Activity;

public class AppUtil {
	/**
	 * Information hook run on each back press. Its content belonged to the outside SDK build and is
	 * not in the project, so nothing is checked here: it neither gates nor grants anything.
	 */
	public static void checkInfo(Activity activity) {
	}
}
