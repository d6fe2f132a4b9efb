/*
 * Collects atlas names while a screen runs and unloads them all in one call, without duplicates.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/** Atlases a screen uses, released together when the screen ends. */
public class DisposeTools {
	private static final Array<String> altas = new Array<String>();

	public static void addAltasToDisposeWhileEnd(String name) {
		// contains with false compares by equals, so a name added twice is unloaded only once.
		if (!altas.contains(name, false)) {
			altas.add(name);
		}
	}

	public static void disposeAllAltas() {
		for (String name : altas) {
			GAssetsManager.unloadTextureAtlas(name);
		}
		altas.clear();
	}
}
