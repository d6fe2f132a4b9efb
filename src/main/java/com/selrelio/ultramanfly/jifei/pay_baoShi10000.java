package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pay item 3, crystals (grant: JiFeiMessage.sendSuccess(3)).
 */
public class pay_baoShi10000 extends JiFei {
	public pay_baoShi10000() {
		initJifei();
		payID = 3;
		ImgDi("baoshi10000", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("012", 0, 0, 2, 0);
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
	}
}
