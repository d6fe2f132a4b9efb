/*
 * Opens the time box named by the event: TimeBox2, TimeBox5 and TimeBox12 map to index 0, 1 and 2.
 * The static timeInfo entry for that index picks the path. A value of 0, or 100 and up, charges
 * crystals and runs OpenTimeBoxController. A value of 1 calls GuangGao.me.sendGuangGao and opens
 * the box on success. A value of 2 makes the same call and, on success, advances the entry and
 * refreshes the TimeBox in event.controller.
 */
package com.selrelio.ultramanfly.my.GG;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;

/** 开启时间宝箱  */
public class OpenTimeBox extends Controller {
	public static int timeInfo[] = {0,0,0};//time对应的免费次数
	String EventName = "";//点击事件提供
	int id = 0;

	final int openPaice[] = {500,3000,10000};
	OpenTimeBox openTimeBox;
	@Override
	public void Execute(Event event) {
		openTimeBox = this;
		EventName = event.EventName;
		// An unmatched name leaves id as it was, which is 0 on a new instance.
		if (EventName.equals("TimeBox2")) {
			id = 0;
		}else if (EventName.equals("TimeBox5")) {
			id = 1;
		}else if (EventName.equals("TimeBox12")) {
			id = 2;
		}
		if (timeInfo[id] == 0 || timeInfo[id] >= 100) {//并不存在倒计时完成增加的免费
			// Prices follow the index. Box 1 costs 3000, so with 2500 crystals only the toast
			// shows and nothing is deducted.
			if (GPlayData.getCrystal() < openPaice[id]) {
				openTimeBox = null;
				GUITools.addToast("宝石不足");
				return;
			}
            GPlayData.setCrystal(GPlayData.getCrystal() - openPaice[id]);
			new OpenTimeBoxController().Execute(event);
        } else if (timeInfo[id] == 1) {//倒计时完成但没有开启
			// The old purchase listener is removed first so that only this callback reacts.
			Message.removeOnBuyEndListener();
			GuangGao.me.sendGuangGao(30,1,"guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
                    super.onBuySuccess();
					new OpenTimeBoxController().Execute(event);
				}

				@Override
				public void onBuyFail() {
                    super.onBuyFail();
				}
			});
		}else if (timeInfo[id] == 2) {//已被领取不存在
			Message.removeOnBuyEndListener();
			GuangGao.me.sendGuangGao(30,1,"guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
                    super.onBuySuccess();

					// event.controller must be a TimeBox here, or the cast throws. The entry then
					// moves from 2 to 3.
					TimeBox tb = (TimeBox) event.controller;
					timeInfo[id]++;
					if (id == 0) {
						tb.Update2(2);
					}else if (id == 1) {
						tb.Update5(2);
					}else if (id == 2) {
						tb.Update12(2);
					}
				}

				@Override
				public void onBuyFail() {
                    super.onBuyFail();
				}
			});
		}
	}
}
