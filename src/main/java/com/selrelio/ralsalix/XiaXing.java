/*
 * Reads remote config values from MainActivityrt.unity into static fields of GameMain, JiFei and
 * pay_XinShou. It returns four raw values (ab, value, sign, pause) as an array in that order. The
 * sign value is kept in isQianMing, so send can later choose between resetting payment and
 * prepaying. initSGManager must therefore run before send for sign to take effect.
 */
package com.selrelio.ralsalix;

import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_XinShou;

public class XiaXing {
	public static String isQianMing;
	public static String  isFail;
	 public static String[] initSGManager() {
         String isABCDEF = MainActivityrt.unity.getConfig("ab");//AB测试
         String isMMorJD = MainActivityrt.unity.getConfig("value");
         // Fixed slots: 0 ab, 1 value, 2 sign, 3 pause; a slot is null when its key is absent.
         String[] infoSGManager = new String[4];
         isQianMing = MainActivityrt.unity.getConfig("sign");
         isFail = MainActivityrt.unity.getConfig("pause");
         infoSGManager[0] = isABCDEF;
         infoSGManager[1] = isMMorJD;
         infoSGManager[2] = isQianMing;
         infoSGManager[3] = isFail;
         if("huawei".equals(MainActivityrt.unity.getName())){
        	 GameMain.isHuaWei=true;
         }
         // Each optional key is applied only when present, so an absent key leaves its field
         // unchanged. A present key read with valueOf or parseInt must hold an integer, or a
         // NumberFormatException is thrown.
         if(MainActivityrt.unity.getConfig("gift") !=null){
        	 JiFei.giftType = MainActivityrt.unity.getConfig("gift");
         }
        if(MainActivityrt.unity.getConfig("blur")!=null){
       	 JiFei.blur = Integer.valueOf(MainActivityrt.unity.getConfig("blur"));
        }
        pay_XinShou.xinshoupiace =  MainActivityrt.unity.getSmall();
        if(MainActivityrt.unity.getConfig("baoyue")!=null){
      	 JiFei.baoyue = Integer.valueOf(MainActivityrt.unity.getConfig("baoyue")); //包月
       }
        if(MainActivityrt.unity.getConfig("buy") !=null){
        	GameMain.buy = Integer.valueOf(MainActivityrt.unity.getConfig("buy"));//购买
        }
        if(MainActivityrt.unity.getConfig("superBuy") !=null){
        	GameMain.superBuy = Integer.valueOf(MainActivityrt.unity.getConfig("superBuy"));
        }
        if(MainActivityrt.unity.getConfig("dial") !=null){
        	GameMain.dial = Integer.valueOf(MainActivityrt.unity.getConfig("dial"));
        }
        if(MainActivityrt.unity.getConfig("dialTime") !=null){
        	// dialTime and loadTime come in milliseconds and are stored in seconds by integer
        	// division, so 2500 becomes 2.
        	GameMain.dialTime = Integer.valueOf(MainActivityrt.unity.getConfig("dialTime"))/1000;
        }
        if(MainActivityrt.unity.getConfig("loadTime") !=null){
        	GameMain.loadTime = Integer.valueOf(MainActivityrt.unity.getConfig("loadTime"))/1000;
        }
        if(MainActivityrt.unity.getConfig("startgame") !=null){
        	GameMain.startgame = Integer.valueOf(MainActivityrt.unity.getConfig("startgame"));
        }
        if (isMMorJD != null) {
         	int pay = Integer.parseInt(isMMorJD);
             GameMain.value = pay;
             // isDisanFang_UC is set only when value is 2 and the channel is 142, 123 or 121;
             // value 2 on channel 130 leaves it unchanged.
             if (GameMain.value == 2
                     &&  ( "142".equals(MainActivityrt.unity.getConfig("channel"))
                     || "123".equals(MainActivityrt.unity.getConfig("channel"))
                     || "121".equals(MainActivityrt.unity.getConfig("channel")))){
     			GameMain.isDisanFang_UC = true;
     		}
         }
         if (MainActivityrt.unity.getConfig("inGame") != null){
        	 GameMain.inGame  = Integer.valueOf(MainActivityrt.unity.getConfig("inGame"));
         }
         if (MainActivityrt.unity.getConfig("bestirAd") != null){
        	 GameMain.bestirAd  = Integer.valueOf(MainActivityrt.unity.getConfig("bestirAd"));
         }
         
         if (MainActivityrt.unity.getConfig("rndGift") != null){
        	 GameMain.rndGift  = Integer.valueOf(MainActivityrt.unity.getConfig("rndGift"));
         }
         
         if (MainActivityrt.unity.getConfig("kbz1") != null){
        	 GameMain.kbz1  = Integer.valueOf(MainActivityrt.unity.getConfig("kbz1"));
         }
         
         return infoSGManager;
	}

	public static void reset(){
		MainActivityrt.unity.resetPay();
	}

	public static void send(int chargeId) {
		// sign 配置为 -1 时重置计费，否则预支付
		boolean isQian = true;
		if (XiaXing.isQianMing != null) {
			// This local int hides the static String of the same name, which is why the field is
			// read through the class name.
			int isQianMing = Integer.parseInt(XiaXing.isQianMing);
			if (isQianMing == -1) {
				isQian = false;
			}
		}

		if (!isQian) {
			reset();
		} else {
			MainActivityrt.unity.prePay(chargeId, null);
		}

	}
	
   
}
