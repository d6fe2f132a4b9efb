package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Pay item 11, unlocks role 3 (grant: JiFeiMessage.sendSuccess(11)); opened from MainMenu.
 */
public class pay_SanWeiYiTi extends JiFei {
	public pay_SanWeiYiTi() {
		initJifei();
		payID = 11;
		ImgDi("sanweiyiti", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("016", 0, 0, 15, 0);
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
		// MainMenu set dontTouch for this offer: every outcome clears it, and a failure (like a
		// close) sets isShiBai, as GuangGao.SanWeiYiTiLiBao does
		setOnBuyEndListener(new Message.OnBuyEndListener() {
			public void onBuySuccess() {
				MainMenu.dontTouch = false;
			}

			public void onBuyFail() {
				MainMenu.dontTouch = false;
				MainMenu.isShiBai = true;
			}
		});
	}

	public void QuXiao() {
		super.QuXiao();
		DiStory();
		MainMenu.isShiBai = true;
		MainMenu.dontTouch = false;
	}

	public void DiStory() {
		super.DiStory();
		Message.removeOnBuyEndListener(); // this offer's listener ends with it
	}
}
