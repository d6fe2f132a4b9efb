/*
 * Global switches and counters for carrier, payment strategy and ads, shared as static fields.
 * initABCDE fills the payment and ad fields from the SDK manager behind GMain.dialog, then derives
 * isAutoLibao from the chosen strategy.
 */
package com.selrelio.ultramanfly;

//流程类
public class GameMain
{
	public static boolean isExit = false;
	public static boolean isjidi = false;
	//电信
	public static boolean isdianxin = false;
	//移动
	public static boolean isyidong = false;
	//联通
	public static boolean isLT = false;

	public static boolean xiaomi = false;
	
	public static boolean isDiSanFang = false;
	
	/**
	 * Strategy codes 0 to 5 that payType and the isA/isD checks compare against.
	 */
	public static int PAY_A=0;
	public static int PAY_B=1;
	public static int PAY_C=2;		
	public static int PAY_D=3;
	public static int PAY_E=4;
	public static int PAY_F=5;
	//支付策略
	public static int payType =PAY_E;
	//为true时从sdk读取支付配置
	public static boolean isYunQie = true;
	public static boolean isTest = false;
	public static  String isMessageFail="0" ;
	
	public static int payWay = 1;//2 表示第三方支付	
	
	//如果为true 是华为版本
	public static boolean isHuaWei = false;
	
	public static String version = "1.0.0";
	
	public static boolean isDisanFang_UC = false;
	
	
	public static int buy = 0;
	public static int superBuy = 0;
	public static int dial  = 0;
	public static int dialTime = 0;
	public static int loadTime = 0;
	public static int startgame = 0;
	
	public static int is_startgame = 0;
	
	public static int value = 0;
	
	
	public static  int GuangGao = 1;   // 1 表示有广告  0 表示无广告
	
	public static  int GuangGaoBtn = 0;
	
	
	public static boolean is_12Min = false;
	
	public static int rndGift = 0;
	public static boolean isNosdk = false;
	public static int inGame = 0;
	
	public static int bestirAd = 0; 
	
	public static boolean isAutoLibao = false;//是否要进行自动礼包
	
	public static boolean isdefaultAD = false; 
	
	/**
	 * Any nonzero value counts as on, e.g. 2 gives true.
	 */
	public static boolean getBestirAd(){
		return bestirAd == 0 ? false : true;
	}
	
	public static boolean isA(){
		return payType == PAY_A ;
	}
	
	public static boolean isD(){
		return payType == PAY_D ;
	}
	
	
	public static boolean isD_NewCondition() {
		return (payType ==PAY_D && !is_12Min) ;
	}
	
	public static boolean isMubao = false;
	public static boolean suogou = false;
	public static int kbz1 = 0;
	/**
	 * True for every strategy except A, and only while is_12Min is false.
	 */
	public static boolean isFA_NewCondition() {
		return !isA() && !is_12Min;
	}
	
	public static boolean isAddMessage() {
		return !isNosdk && !isdianxin;
	}
	
	public static boolean isAddMessage2() {
		return isNosdk;
	}
	
	public static void initABCDE(){
		// The SDK is asked only when isYunQie is set, and GMain.dialog must be ready by then;
		// otherwise only isAutoLibao is recomputed from the current payType.
		if(GameMain.isYunQie){
			//充值策略	
			String [] test = GMain.dialog.initSGManager();
 			// Entries 0, 1 and 3 of the returned array are used, so it needs at least four.
 			String isABCDEF = test[0];
 			String isMMorJD = test[1];
 			isMessageFail = test[3]; 		
 			if(isMessageFail==null) isMessageFail="0";    			
 			if(isABCDEF !=null){
 				payType = Integer.parseInt(isABCDEF);
 				try{
 					// A missing or non-numeric payment way is ignored, and payWay keeps its value,
 					// 1 by default.
 					payWay =  Integer.parseInt(isMMorJD);
 				}catch(Exception ex){
 					
 				}
 				System.out.println("那个策略 = "+payType);
 	 			System.out.println("支付方式 = "+payWay);
 	 			// Only way 2 sets the third-party flag; no path here clears it.
 	 			if(payWay == 2){
 	 				isDiSanFang = true;
 	 			}
 			}else{
 				System.out.println("isABCDEF等于null");
 				// With no strategy given, PAY_E is used and the default-ad flag is set.
 				payType = PAY_E;
 				isdefaultAD=true;
 			}
 			GuangGao =  GMain.dialog.isAD()?1:0;
		}
		// Automatic gift packs are on only under PAY_E.
		if(payType == PAY_E){
			isAutoLibao  = true;
 		}else{
 			isAutoLibao  = false;
 		}
	}
}
