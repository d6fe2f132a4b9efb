/*
 * Holds background positions as static fields, so they outlive each screen and the next screen
 * picks up the scroll where the last one stopped.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * Positions of the scrolling menu background, carried from one UIFrame screen to the next. The two
 * tiles start side by side.
 */
public class BackgroundData {
	/**
	 * 480 equals the stage width, so bg2 starts right beside bg1.
	 */
	public static float bg1X = 0, bg1Y = 0, bg2X = 480, bg2Y = 0;
	public static float bgm1X = 0, bgm1Y = 0, bgm2X = 480, bgm2Y = 0;
	public static float plant1x = 40, plant1y = 150, plant2x = 300, plant2y = 420, plant3x = 520, plant3y = 640;
	public static float meteorolitex = 330, meteorolitey = 260;
	public static float pHalox = 240, pHaloy = 418;
	public static float pHolex = 360, pHoley = 300;
}
