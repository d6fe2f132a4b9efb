/*
 * Opens pay dialog 11 at price 15 and keeps MainMenu's dontTouch and isShiBai flags in step with
 * the outcome. A buy-end listener clears dontTouch on success or failure and raises isShiBai on
 * failure. QuXiao does the same on close, and DiStory drops the listener.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Pay item 11, unlocks role 3 (grant: JiFeiMessage.sendSuccess(11)); opened from MainMenu.
 */
public class pay_SanWeiYiTi extends PayDialog {
	public pay_SanWeiYiTi() {
		super(11, "sanweiyiti", "016", 0, 15);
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
		MainMenu.isShiBai = true;
		MainMenu.dontTouch = false;
	}

	public void DiStory() {
		super.DiStory();
		Message.removeOnBuyEndListener(); // this offer's listener ends with it
	}
}
