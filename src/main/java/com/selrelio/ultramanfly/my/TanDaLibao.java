/*
 * Starts a gift-pack purchase or ad flow as a side effect of construction. The three-argument
 * constructor either reports an immediate failure through Message, shows an ad, or creates one of
 * the pay_ classes according to JiFei.giftType. The other constructors choose a flow from a
 * charging ID or send message 15. Results come back through Message, so setOnBuyEndListener chains
 * after the constructor; a failure stored with Message.fail or fail_gg is only dispatched on the
 * next update tick, so a listener set in the same chain still receives it.
 */
package com.selrelio.ultramanfly.my;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.jifei.GJiFei;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChangWan;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_HuoLi;
import com.selrelio.ultramanfly.jifei.pay_ZiZun;

public class TanDaLibao implements GJiFei {

	public TanDaLibao setOnBuyEndListener(Message.OnBuyEndListener Listener) {
		Message.setOnBuyEndListener(Listener);
		return this;
	}

	public TanDaLibao(int special, int special1, String point) {
		MyLog.Log2("=====弹出位置====="+point);



		// With auto gift packs on, any point other than shop, map, pause or all shows nothing and
		// reports failure at once, as the ad variant when an ad pop-up is on.
		if(GameMain.isAutoLibao && !point.equals("shop") && !point.equals("map") && !point.equals("pause") && !point.equals("all") ) { 
			  if (GMain.dialog.isPopAd()) {
				  Message.fail_gg();
			  } else {
				  Message.fail();
			  }
			
		} else {

			if (GMain.dialog.isPopAd()) {
				GuangGao.me.isTanGuangGao();

			} else {
				// 未开启时随机礼包类型
				if (GameMain.rndGift == 0) {
					int num= GameRandom.result(1, 3);
					switch (num) {
					case 1:
						JiFei.giftType = "1";
						break;
					case 2:
						JiFei.giftType = "2";
						break;
					}
				}
				// giftType "0", "1" and "2" choose HuoLi, ChangWan and ZiZun; any other value
				// falls to ChaoZhi. The instance is created and not kept.
				if ("0".equals(JiFei.giftType)) {
					@SuppressWarnings("unused")
					pay_HuoLi pay = new pay_HuoLi();
				} else if ("1".equals(JiFei.giftType)) {
					@SuppressWarnings("unused")
					pay_ChangWan pay = new pay_ChangWan();
				} else if ("2".equals(JiFei.giftType)) {
					@SuppressWarnings("unused")
					pay_ZiZun pay = new pay_ZiZun();
				} else {
					@SuppressWarnings("unused")
					pay_ChaoZhi pay = new pay_ChaoZhi();
				}
			}
		}



	}
	
	public TanDaLibao(int chargingID) {
		
		// 18 goes to the ad with "lucky" and returns, 13 to 15 create a pack, and any other ID
		// does nothing.
		switch (chargingID) {
		case 18:
			GuangGao.me.sendGuangGao(chargingID, 1, "lucky");
			return;
		case 13:
			@SuppressWarnings("unused")
			pay_HuoLi pay = new pay_HuoLi();
			break;
		case 14:
			@SuppressWarnings("unused")
			pay_ChangWan pay1 = new pay_ChangWan();
			break;
		case 15:
			@SuppressWarnings("unused")
			pay_ZiZun pay2 = new pay_ZiZun();
			break;
		}
	}

	public TanDaLibao() {
		JiFeiMessage.sendMess(15);


	}
}
