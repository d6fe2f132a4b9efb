/*
 * Gives every screen the same start: init() empties the five scene layers and clears the
 * button-held flag. run() and the exit hook do nothing until a subclass overrides them.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;

/**
 * Base of the menu screens and the battle. init() starts from empty layers (menu screens never remove their own
 * actors); top1 keeps payment dialogs, toasts and the achievement popup across screen changes.
 * Subclasses run their UIFrame steps after super.init().
 */
public abstract class CommonScreen extends GScreen {

	@Override
	public void init() {
		GStage.clearLayer(GLayer.map);
		GStage.clearLayer(GLayer.bottom);
		GStage.clearLayer(GLayer.sprite);
		GStage.clearLayer(GLayer.ui);
		GStage.clearLayer(GLayer.top);
		// Reset here because a button held when the screen changed may never see its touchUp,
		// which would leave the flag set.
		BtnClickListener.isInputButton = false;
	}

	@Override
	public void run() {
	}

	/** Hook for an exit animation; subclasses animate and then set nextScreen themselves. */
	public void setActionOutWhileEnd(GScreen nextScreen) {
	}
}
