package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Pay item 9, first revive, offered paused after death (Bullet); success resumes play in JiFeiMessage.sendSuccess(9).
 */
public class pay_FuHuo_ShouCi extends JiFei {
	public pay_FuHuo_ShouCi() {
		initJifei();
		payID = 9;
		ImgDi("fuhuo", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("011", -10, 0, 0.1f, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);
		ClickListener close = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				QuXiao();
			}
		}, buy = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				seadMess();
			}
		};
		// in setButton's order: close, tick, buy, claim, cancel, full-screen mask
		setListener(close, buy, buy, buy, close, buy);
		// closes this dialog once isDiStory is raised (JiFeiMessage.sendSuccess)
		group.addAction(new Action() {
			public boolean act(float delta) {
				if (!isDiStory) return false;
				DiStory();
				isDiStory = false;
				return true;
			}
		});
	}

	public void QuXiao() {
		super.QuXiao();
		DiStory();
		// declining the revive ends the run, as the ad revive (GuangGao.FuHuoLiBao) does
		GPlayUI.screen.setScreen(new MainMenu());
	}
}
