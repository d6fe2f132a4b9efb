/*
 * Opens pay dialog 9 at price 0.1, its price image shifted 10 left; a decline runs the parent's
 * cancel and teardown, then returns to MainMenu.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Pay item 9, first revive, offered paused after death (Bullet); success resumes play in JiFeiMessage.sendSuccess(9).
 */
public class pay_FuHuo_ShouCi extends PayDialog {
	public pay_FuHuo_ShouCi() {
		super(9, "fuhuo", "011", -10, 0.1f);
	}

	public void QuXiao() {
		super.QuXiao();
		// declining the revive ends the run, as the ad revive (GuangGao.FuHuoLiBao) does
		GPlayUI.screen.setScreen(new MainMenu());
	}
}
