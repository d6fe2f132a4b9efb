/*
 * Opens pay dialog 10 at price 8; on any decline it runs the parent's cancel and teardown, then
 * leaves the run for a new MainMenu.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Pay item 10, luxury revive, offered paused after death (Bullet); success resumes play in JiFeiMessage.sendSuccess(10).
 */
public class pay_FuHuo_HaoHua extends PayDialog {
	public pay_FuHuo_HaoHua() {
		super(10, "haohuafuhuo", "014", 0, 8);
	}

	public void QuXiao() {
		super.QuXiao();
		// declining the revive ends the run, as the ad revive (GuangGao.FuHuoLiBao) does
		GPlayUI.screen.setScreen(new MainMenu());
	}
}
