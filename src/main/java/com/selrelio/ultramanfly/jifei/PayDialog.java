/*
 * Builds a purchase dialog on JiFei from a pay id, a background, a price image with its x offset
 * and a price, then routes its buttons. Close and cancel run QuXiao, which reports the cancel
 * through the parent and then calls DiStory, while every other button calls seadMess to send the
 * payment. A group action polls isDiStory every frame and tears the dialog down once it is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A plain pay dialog on JiFei, laid out as the pay_* dialogs are: background, price, the buttons of
 * the pay type; close and cancel report the cancel and close it, the other buttons send the payment.
 */
class PayDialog extends JiFei {
	PayDialog(int id, String background, String priceImage, int priceX, float price) {
		initJifei();
		payID = id;
		ImgDi(background, 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice(priceImage, priceX, 0, price, 0);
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
				// Returning false keeps the action alive to poll again next frame; returning true
				// removes it after the one teardown.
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
