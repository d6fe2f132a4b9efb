/*
 * Runs a battle as a screen. init sets up the world, the level script and the HUD in that order.
 * run advances them each frame, and dispose tears them down once. The static gaming flag marks a
 * live battle and guards dispose. A pan gesture moves the player plane.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.myUi.LoadScreen;

/** The battle screen: the level script (GMap), the HUD (GPlayUI) and the world (GScene). */
public class GMainScene extends CommonScreen {
	/** True while a battle runs. */
	public static boolean gaming;

	@Override
	public void init() {
		// The battle starts from empty layers, as the menu screens do; the loading overlay fades out on top.
		super.init();
		GStage.addToLayer(GLayer.top, LoadScreen.loadingGroup);
		gaming = true;
		// GScene.init comes first, so the plane is on the stage when the map and HUD start.
		GScene.init();
		GMap.getMap().init(this);
		GPlayUI.getUI().init(this);
	}

	@Override
	public void run() {
		// The level clock stands while the game is paused.
		if (!GScene.isGamePause()) {
			GMap.getMap().run();
		}
		// The HUD and the world still run while paused; GScene.run returns early on its own when
		// paused.
		GPlayUI.getUI().run();
		GScene.run();
	}

	@Override
	public void dispose() {
		// The flag makes a second dispose do nothing. The world is cleared before the map and HUD
		// are destroyed.
		if (gaming) {
			gaming = false;
			GScene.clear();
			GMap.getMap().destroy();
			GPlayUI.getUI().destroy();
		}
	}

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		GScene.moveUser(deltaX, deltaY);
		return false;
	}
}
