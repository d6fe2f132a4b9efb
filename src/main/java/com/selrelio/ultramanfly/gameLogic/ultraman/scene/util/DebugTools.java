/*
 * Prints tagged debug lines to standard output only while the static isDebug switch is on.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/** Debug switch; false in a release build. */
public class DebugTools {
	public static boolean isDebug = false;

	public static void log(int tag, String msg) {
		if (isDebug) {
			System.out.println("debug[" + tag + "] " + msg);
		}
	}
}
