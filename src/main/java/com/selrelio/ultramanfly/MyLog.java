/*
 * Console logging gated by one compile-time switch.
 */
package com.selrelio.ultramanfly;

/** Debug logging to standard output. */
public class MyLog {
	/**
	 * Setting this false silences all three methods.
	 */
	private static final boolean LOG = true;

	public static void Log(String msg) {
		if (LOG) {
			System.out.println(msg);
		}
	}

	/**
	 * Same output as Log.
	 */
	public static void Log2(String msg) {
		Log(msg);
	}

	/** The message and the current stack. */
	public static void Log_StackTrace(String msg) {
		if (LOG) {
			new Throwable(msg).printStackTrace(System.out);
		}
	}
}
