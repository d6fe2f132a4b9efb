/*
 * Grants gift packs or reports them declined, and supplies the resource names a gift dialog shows.
 * The LAND_GIFT constants credit crystals and items directly through GPlayData. Every other gift
 * either starts a payment with a fixed index through GMessage.send or, when declined, calls
 * GMessage.fail. getGiftUIInfos turns a gift into a row index and reads that row from parallel
 * static tables, choosing the icon table by ChargingConfig flags. The two info methods build
 * description text into one shared static field and return it.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myGroup.ShopGroup;

/**
 * 礼包帮助类,把礼包的各种操作写在这个方法里面
 */
public class GiftUtils {
	
	/**
	 * Set to true only in the JINGZI_GIFT branch, when crystals are short and the gold gift dialog
	 * is shown; nothing in this class resets it.
	 */
	public static boolean notEoughtCrystalToMarket;
	/**
	 * sureIds, sureIds_2, titleIds, particles, price and the icon tables are parallel:
	 * getGiftUIInfos reads each one with the same row index, so a gift added there needs an entry
	 * at that index in every table it reads.
	 */
	private static String[] sureIds = {"04","04","04","04","04","04","04","04","04","04","04","04","04","04","04","","","","","","","04","04"};
	private static String[] sureIds_2 = {"05","05","05","05","05","05","05","05","05","05","05","05","05","05","05","","","","","","","05","05"};

	/**
	 * Entries built from GMessage.isMyjd or ChargingConfig.my_Baidu are fixed once, when the class
	 * loads, so later changes to those flags do not alter them.
	 */
	private static String[] titleIds = {"19","21","20","17","16","14","15",
		"18","18","18","18","18","18", GMessage.isMyjd?"35":"35a","jz","","","","","","","14","15"};

//	0:复活
//	1:护盾
//	2:技能
//	3:收益
//	4:月怪
//	5:溢出
//	6:土豪金
	private static String[] iconIds = {"27","25","26","24","34","22","23","28","31","29","30","32","33", ChargingConfig.my_Baidu?"36360":"36", "jz1","","","","","","","",""};
	private static String[] iconIdsmm = {"27","25","26","24","34","2200","23","28","31","29","30","32","33", "36", "jz1","","","","","","","",""};
	private static String[] iconIdisBbao = {"27b","25b","26b","24b","34b","22b","23b","28","31","29","30","32","33","36b","jz1","","","","","","","",""};
	private static String[] iconIdisBbaoBaiDu = {"27b","25b","26b","24b","34b","22b","23b","28","31","29","30","32","33","36b360","jz1","","","","","","",""};
	private static String[] iconIdisBbaomm = {"27b","25b","26b","24b","34b","2200b","23b","28","31","29","30","32","33", ChargingConfig.my_Baidu? "36b360":"36b", "jz1"};
	//360
	private static String[] iconIds_360 = {"27","25","26","24","34","22","23360","28","31","29","30","32","33",ChargingConfig.my_Baidu?"36360":"36", "jz1","","","","","","","",""};
	private static String[] iconIdisBbao_360 = {"27b","25b","26b","24b","34b","22b","23b360","28","31","29","30","32","33",ChargingConfig.my_Baidu?"36b360":"36b", "jz1","","","","","","","",""};
	//禁丽
	private static String[] iconIds_jinli = {"27","25","26","24","34","","","","","","","","","36", "jz1","","","","","","","22j","23j"};
	private static String[] iconIds_jinli_c1 = {"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",GMessage.isMyjd? "36c001":"36c01", "jz1","","","","","","","22j","23j"};
	
	/**
	 * Only rows 0 to 4 name a particle effect; every other row puts null into ids[4] of the
	 * result.
	 */
	private static String[] particles = {"ui_bujiShengming","ui_bujiHudun","ui_bujiBaoxian","ui_bujiBaoshi","ui_bujiYinhe",null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
	
	/**
	 * price has more entries than the other tables; getGiftUIInfos never sets a row past 22, so
	 * the extra entries are not read.
	 */
	private static String[] price = {"p2yuan","p2yuan","p2yuan","p2yuan","p4yuan","","","","","","","","",GMessage.isMyjd? "p001yuan":"p01yuan","p4yuan","p12yuan","p23yuan","","","p4yuan","","p12yuan","p23yuan","",""};
	
	//C类
	private static String[] iconIds_c = {"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",GMessage.isMyjd? "36c001":"36c01", "jz1","","","","","","","","bgtuhao"};

	private static String[] iconIds_jinli_c = 			{"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",GMessage.isMyjd? "36c001":"36c01", "jz1","","","","","","","22c12","23c23"};
	private static String[] iconIds_360_c = 			{"27c","25c","26c","24c","34c","22c15","23c30","28","31","29","30","32","33",GMessage.isMyjd? "36c001":"36c01", "jz1","","","","","","","",""};
	private static String[] iconIdsmm_c = {"27c","25c","26c","24c","34c","22c14","23c29","28","31","29","30","32","33",GMessage.isMyjd? "36c001":"36c01", "jz1","","","","","","","","bgtuhao"};
	
	
	/**
	 * Finds the constant whose ordinal equals id and grants it without the flag; an id outside the
	 * enum's range matches nothing, so the call does nothing.
	 */
	public static void getGift(int id){
		for(int i = 0;i < GiftID.values().length ;i++){
			if(GiftID.values()[i].ordinal()==id){
				getGift(GiftID.values()[i], false);
			}
		}
	}
	
	
	/**
	 * A dNum of 1 passes the flag, which doubles a LAND_GIFT reward (LAND_GIFT_5 gives 2*1500 =
	 * 3000 crystals), while for paid gifts the same flag reports a failed purchase.
	 */
	public static void getGift_qianDao(int id,int dNum){
		for(int i = 0;i < GiftID.values().length ;i++){
			if(GiftID.values()[i].ordinal()==id){
				if(dNum==1){
					getGift(GiftID.values()[i], true);
				}else{
					getGift(GiftID.values()[i], false);
				}
			}
		}
	}
	
	
	/**
	 * 获取礼包
	 * @param gift
	 */
	public static void getGift(GiftID gift){
		System.out.println("1--");
		getGift(gift, false);
	}
	
	/**
	 * 取消礼包
	 * @param gift
	 */
	public static void cancleGift(GiftID gift){
		// For paid gifts this reports failure through GMessage.fail; for the LAND_GIFT constants
		// the same flag grants double the reward instead of withholding it.
		getGift(gift, true);
	}
	
	/**
	 * Stores the same pay index that getGift sends for each paid gift; JINGZI_GIFT and the
	 * STRENGTH_MAX cases leave the index unchanged even though getGift sends 18 and 6 for them,
	 * and the LAND_GIFT cases set nothing.
	 */
	public static void setMessageIndex(GiftID gift){
		
		switch(gift){
		case LAND_GIFT_1:
			break;
		case LAND_GIFT_2:
			break;
		case LAND_GIFT_3:
			break;
		case LAND_GIFT_4:
			break;
		case LAND_GIFT_5:
			break;
		case LAND_GIFT_6:
			break;
		case LAND_GIFT_7:
			break;
		case MONEY_GIFT:
			GMessage.setPayIndex(5);
			break;
		case OPEN_ADVANCED_FUNCTION:
			GMessage.setPayIndex(0);
			break;
		case OPEN_YH:
			GMessage.setPayIndex(1);
			break;
		case OVERFLOW_GIFT:
			GMessage.setPayIndex(12);
			break;
		case REBORN:
			GMessage.setPayIndex(4);
			break;
		case SHIELD_GIFT:
			GMessage.setPayIndex(3);
			break;
		case SKILL_GIFT:
			GMessage.setPayIndex(2);
			break;
		case TUHAOJIN_GIFT:
			GMessage.setPayIndex(15);
			break;
		case XINSHOU_GIFT:
			GMessage.setPayIndex(16);
			break;
		case JINGZI_GIFT:
			break;
		case TUHAOJIN_GIFT_JINLI:
			GMessage.setPayIndex(22);
			break;
		case OVERFLOW_GIFT_JINLI:
			GMessage.setPayIndex(21);
			break;
		case REBORN_FIRST:
			GMessage.setPayIndex(23);
			break;
		case REBORN_THIRD:
			GMessage.setPayIndex(24);
			break;
		case STRENGTH_MAX1:
			break;
		case STRENGTH_MAX2:
			break;
		case STRENGTH_MAX3:
			break;
		case STRENGTH_MAX4:
			break;
		case STRENGTH_MAX5:
			break;
		case STRENGTH_MAX6:
			break;
		default:
			break;
		
		}
	}
	
	/**
	 * 
	 * @param gift
	 * @param cancle 是否是取消礼包
	 */
	private static void getGift(GiftID gift,boolean cancle){
		//礼包功能
		int cancelScale = 2;
		// LAND_GIFT cases credit items locally: crystals are multiplied by cancelScale and each
		// item add is repeated once more when cancle is set. Every other case either starts a
		// purchase with GMessage.send(index) or, when cancle is set, calls GMessage.fail and sends
		// nothing.
		switch(gift){
		case LAND_GIFT_1:
			// 礼包1
			GPlayData.addCrystal(!cancle?1*500:cancelScale*500);
			
			break;
		case LAND_GIFT_2:
			GPlayData.addBomb();
			GPlayData.addShield();
			// With the flag set this adds 2*2888 = 5776 crystals, the figure shown by
			// getGiftInfo_qianDao.
			GPlayData.addCrystal(!cancle?1*2888:cancelScale*2888);
			if(cancle){
				GPlayData.addBomb();
				GPlayData.addShield();
			}
			break;
		case LAND_GIFT_3:
			GPlayData.addLife();
			if(cancle){
				GPlayData.addLife();
			}
			break;
		case LAND_GIFT_4:
			GPlayData.addBomb();
			GPlayData.addShield();
			if(cancle){
				GPlayData.addBomb();
				GPlayData.addShield();
			}
			break;
		case LAND_GIFT_5:
			GPlayData.addCrystal(!cancle?1*1500:cancelScale*1500);
			break;
		case LAND_GIFT_6:
			GPlayData.addCrystal(!cancle?1*2000:cancelScale*2000);
			break;
		case LAND_GIFT_7:
			// With the flag set this gives 2*5000 = 10000 crystals plus two of each item, matching
			// the text in getGiftInfo_qianDao.
			GPlayData.addCrystal(!cancle?1*5000:cancelScale*5000);
			GPlayData.addLife();
			GPlayData.addBomb();
			GPlayData.addShield();
			if(cancle){
				GPlayData.addLife();
				GPlayData.addBomb();
				GPlayData.addShield();
				
			}
			
			break;
		case MONEY_GIFT:
			// 金币小礼包
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(5);
			break;
			
		case OPEN_ADVANCED_FUNCTION:
			if(cancle){
				GMessage.fail();
				break;
			}
			GMessage.send(0);
			break;
		case OPEN_YH:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(1);
			break;
			
		case OVERFLOW_GIFT:
			//超值礼包
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(12);
			break;
			
		case REBORN:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(4);
			break;
		case SHIELD_GIFT:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				
				break;
			}
			System.out.println("发送护盾");
			GMessage.send(3);
			break;
		case SKILL_GIFT:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			
			GMessage.send(2);
			break;
		case TUHAOJIN_GIFT:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(15);
			break;
		case TUHAOJIN_GIFT_JINLI:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(22);
			break;
		case OVERFLOW_GIFT_JINLI:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(21);
			break;
		case REBORN_FIRST:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(23);
			break;
		case REBORN_THIRD:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(24);
			break;
		case STRENGTH_MAX1:
		case STRENGTH_MAX2:
		case STRENGTH_MAX3:
		case STRENGTH_MAX4:
		case STRENGTH_MAX5:
		case STRENGTH_MAX6:
			if(cancle){
				GMessage.fail();
				break;
			}
			GMessage.send(6);
			break;
		case XINSHOU_GIFT:	// 新手礼包
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			GMessage.send(16);
			
			break;
		case JINGZI_GIFT:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
				break;
			}
			
			// Below 50000 crystals the mirror gift is not bought directly: the player gets a buy
			// dialog or the gold gift offer instead, and only at 50000 or more does the code reach
			// send(18).
			if(GPlayData.getCrystal()<50000){
				System.out.println("获取宝石");
				System.out.println("镜子骑士！！！！");
				// isCaseA values 0 and 4 show the plain buy dialog and skip the supply dialog
				// chain below.
				if( (ChargingConfig.isCaseA == 0||ChargingConfig.isCaseA == 4) ){
					GUITools.buyDialog();
					break;
				}
				// 宝石不足时弹出土豪金礼包，购买失败后转到商店
				notEoughtCrystalToMarket = true;
				// Shows the gold gift supply dialog on the top layer and stores it in
				// GPlayUI.supplyGroup, replacing any earlier reference there.
				GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen)
				.setGiftId(GiftID.TUHAOJIN_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
					}
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						boolean alreadyBought = false;
						// When buyFirst is 1 and every payment flag here lines up, buyFirst moves
						// to 2 and no shop opens; otherwise buyFirst resets to 0 and the shop
						// opens.
						if( !SupplyGroup.isMyUI && GMessage.isYDdouble && GMessage.buyFirst==1 && !alreadyBought && (ChargingConfig.isABCD==1 || ChargingConfig.isABCD==3) && ChargingConfig.isPayWay==1){
							GMessage.buyFirst = 2;
							System.out.println("二次购买11111111111");
							SupplyGroup.isMyUI = false;
						}else{
							SupplyGroup.isMyUI = false;
							GMessage.buyFirst = 0;
							// The shop goes onto the top layer first, so the overflow gift dialog
							// created next is stacked above it; that dialog appears only when
							// isCaseA is non-zero and iszhudongSendGift is set.
							ShopGroup shopGroup = new ShopGroup(GPlayUI.screen);	// 进入 商店 界面
							GStage.addToLayer(GLayer.top, shopGroup);
							if((ChargingConfig.isCaseA != 0)){
								if(ChargingConfig.iszhudongSendGift==true){
									GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen)
									.setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
										@Override
										public void onBuySuccess() {
											super.onBuySuccess();
											super.onBuyFail();
										}
										@Override
										public void onBuyFail() {
											super.onBuyFail();
										}
								    });
								}	
							}
						}
					}
			    });
				break;
			}
			GMessage.send(18);
			break;
		default:
			break;
		}
		// After whichever branch ran, including a cancel, gifts whose ordinal is below 7 save the
		// record with writeRecord(0, null) and refresh the shown play data.
		if(gift.ordinal()<7){
			GRecord.writeRecord(0, null);
			GPlayData.showPlayData();
		}
	}
	
	/**
	 * Shared by both info methods and returned as is, so a gift with no case returns the text left
	 * by the previous call, or null before any call.
	 */
	private static String giftInfo;
	private static String info;
	/**
	 * Describes the doubled reward used on the sign-in path: gift 2's crystal figure is 5776 =
	 * 2*2888, and gift 7 lists 10000 crystals and two of each item.
	 */
	public static String getGiftInfo_qianDao(GiftID giftId){
		
			switch(giftId){
			case LAND_GIFT_1:
					giftInfo = GStrRes.giftd1.get();
				break;
			case LAND_GIFT_2:
				giftInfo = GStrRes.giftd2.get()+"\n"+
					GStrRes.crystal.get()+"5776";
				break;
			case LAND_GIFT_3:
				giftInfo = GStrRes.giftd3.get();
				break;
			case LAND_GIFT_4:
				giftInfo = GStrRes.giftd4.get();
				break;
			case LAND_GIFT_5:
				giftInfo = GStrRes.giftd5.get();
				break;
			case LAND_GIFT_6:
				giftInfo = GStrRes.giftd6.get();
				break;
			case LAND_GIFT_7:
				giftInfo = GStrRes.gift7.get()+"\n" +
						"宝石X10000,大招X2\n" +
							"护盾X2,生命X2";
				break;
			default:
				break;
			}
		return giftInfo;
	}
	
	/**
	 * Text for the single reward: gift 7 lists 5000 crystals and one bomb, one shield and one
	 * life, matching getGift without the flag.
	 */
	public static String getGiftInfo(GiftID giftId){
		
			switch(giftId){
			case LAND_GIFT_1:
					giftInfo = GStrRes.gift1.get();
				break;
			case LAND_GIFT_2:
				giftInfo = GStrRes.gift2.get()+"\n"+
					GStrRes.crystal.get()+"2888";
				break;
			case LAND_GIFT_3:
				giftInfo = GStrRes.gift3.get();
				break;
			case LAND_GIFT_4:
				giftInfo = GStrRes.gift4.get();
				break;
			case LAND_GIFT_5:
				giftInfo = GStrRes.gift5.get();
				break;
			case LAND_GIFT_6:
				giftInfo = GStrRes.gift6.get();
				break;
			case LAND_GIFT_7:
				giftInfo = GStrRes.gift7.get()+"\n"+
						GStrRes.crystal.get()+"5000,"+
						GStrRes.bomb1.get()+"\n"+
						GStrRes.shield1.get()+","+
						GStrRes.life1.get();
				break;
			default:
				break;
			}
		return giftInfo;
	}
	
	/**
	 * 给定的giftId中获取图片的信息
	 * @param giftId 礼包id
	 * @return 数组依次为 确认按钮，确认按钮2，标题，图标，粒子特效，价格 的资源名
	 */
	public static String[] getGiftUIInfos(GiftID giftId){
		// Slots are sure button, second sure button, title, icon, particle and price; row i
		// defaults to 0, so gifts with no case here, such as the LAND_GIFT constants, get the
		// REBORN row.
		String[] ids = new String[6];
		int i = 0;
		switch(giftId){
		case MONEY_GIFT:
			i = 3;
			break;
		case OPEN_ADVANCED_FUNCTION:
			i = 19;
			break;
		case OPEN_YH:
			i = 4;
			break;
		case OVERFLOW_GIFT:
			i = 5;
			break;
		case REBORN:
			i = 0;
			break;
		case SHIELD_GIFT:
			i = 1;
			break;
		case SKILL_GIFT:
			i = 2;
			break;
		case TUHAOJIN_GIFT:
			i = 6;
			break;
		case STRENGTH_MAX1:
			i = 7;
			break;
		case STRENGTH_MAX2:
			i = 8;
			break;
		case STRENGTH_MAX3:
			i = 9;
			break;
		case STRENGTH_MAX4:
			i = 10;
			break;
		case STRENGTH_MAX5:
			i = 11;
			break;
		case STRENGTH_MAX6:
			i = 12;
			break;
		case JINGZI_GIFT:
			i = 14;
			break;
		case XINSHOU_GIFT:
			i = 13;
			break;
		case TUHAOJIN_GIFT_JINLI:
			i = 22;
			break;
		case OVERFLOW_GIFT_JINLI:
			i = 21;
			break;
		case REBORN_FIRST:
			i = 17;
			break;	
		case REBORN_THIRD:
			i = 18;
			break;	
		default:
			break;
		}
		
		// For example OVERFLOW_GIFT maps to row 5, which gives "04", "05", title "14", a null
		// particle and an empty price.
		ids[0] = sureIds[i];
		ids[1] = sureIds_2[i];
		
		ids[2] = titleIds[i];
		System.out.println("GiftUtils.getGiftUIInfos()=="+i);
		// The icon table comes from the first channel flag that is set, in the order JinLi, 360,
		// Baidu, mm, then the default. isCaseA 0 picks the plain table and any other value the "c"
		// table, except that the default branch also treats 4 as plain.
		if(ChargingConfig.isJinLi){
			ids[3] = ChargingConfig.isCaseA == 0? iconIds_jinli[i] : iconIds_jinli_c[i];
		}else if(ChargingConfig.my_360){
			ids[3] = ChargingConfig.isCaseA == 0? iconIds_360[i] : iconIds_360_c[i];
		}else if(ChargingConfig.my_Baidu){
			ids[3] = ChargingConfig.isCaseA == 0? iconIds[i] : iconIds_c[i];
		}else if(ChargingConfig.mm_jifei){
			ids[3] = ChargingConfig.isCaseA == 0? iconIdsmm[i] : iconIdsmm_c[i];
		}else{
			ids[3] = (ChargingConfig.isCaseA ==0||ChargingConfig.isCaseA ==4)? iconIds[i] : iconIds_c[i];
			System.out.println("sssssssids[3]+++"+ids[3]+"iconIds_c[i]"+i);
		}
		
		ids[4] = particles[i];
			ids[5] = price[i];
		return ids;
	}
}
