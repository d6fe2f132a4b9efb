/*
 * Holds a single static flag that other screens can read.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

/** Whether the activity screen is in front; no such screen is ever opened, so it stays false. */
public class YHActiveScreen {
	public static boolean isFront;
}
