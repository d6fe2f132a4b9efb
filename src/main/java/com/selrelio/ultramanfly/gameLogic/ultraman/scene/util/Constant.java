package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/** Play mode chosen on the old main menu. */
public class Constant {
	public static int MODE;
}
