package com.selrelio.ultramanfly.gameLogic.scene;

import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** The battle screen: the level script (GMap), the HUD (GPlayUI) and the world (GScene). */
public class GMainScene extends GScreen {
	/** True while a battle runs. */
	public static boolean gaming;

	@Override
	public void init() {
		gaming = true;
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
		GPlayUI.getUI().run();
		GScene.run();
	}

	@Override
	public void dispose() {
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
