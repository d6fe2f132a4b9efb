/*
 * Runs in-game purchases from request to reward. send(id) checks prior purchases and the id 0
 * prerequisite, then either settles the result at once or hands the id to GMain.dialog or a
 * SupplyGroup pay-method picker. The result comes back through success() or fail(), which only set
 * sendST. An update service registered in the static block polls sendST every frame, runs
 * sendSuccess or sendFail to grant rewards or show a failure toast, tells the optional
 * OnBuyEndListener, and resets sendST to -1. The static fields payIndex, isSending, isBuyed and
 * cost tie these steps together, and the many parallel arrays are lookup tables indexed by the
 * same ids as the PP_ constants.
 */
package com.selrelio.ultramanfly.core.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Every member is static except getIsBuy, so there is one shared purchase state for the whole
 * process.
 */
public class GMessage { // 计费点，短信计费调用类
	/**
	 * May be null; the update service checks for null before calling either callback.
	 */
	static OnBuyEndListener onBuyEndListener;
	/**
	 * When true, send calls success() for any id that passes the already-bought and prerequisite
	 * checks, and the payment dialog is never opened.
	 */
	public static boolean isTest = false;
	private static boolean isDebug = true;

	/**
	 * setbuyScreenID writes this value; nothing else in this class reads or writes it.
	 */
	public static int buyID = 0;

	// 游戏内Screen
	public static final byte MAGIC_SCREEN = 0;
	public static final byte EVALUATE_SCREEN = 1;
	public static final byte BOSS_START_SCREEN = 2;
	public static final byte RANK_START_SCREEN = 3;

	public static boolean isJudgeAB = false;// 是否是AB测试

	/**
	 * Re-entry guard for send and sendWithoutSDK. It is set when a request starts and cleared by
	 * success, fail, sendFail and the pay-method branch of send; ChargingConfig.isUC makes send
	 * skip it.
	 */
	public static boolean isSending = false; // 计费
	public static boolean is_XMPS = false;

	public static boolean islogoXM = false;// 是否使用小米商品代码

	public static boolean isJINLI = false;
	// 商品信息
	public static final String[] BUY_INFO_SK = {
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付",
			"解锁此道具，需花费N.NN元，是否确认支付" };

	/**
	 * Descriptions indexed by purchase id (0–24), with blanks at 17–20. For example, index 15
	 * (PP_GIFTS) reads 150,000 gems, 15 bombs, 15 shields and 3 lives, which is what sendSuccess
	 * grants for that id when ChargingConfig.advance is 1.
	 */
	public static final String[] BUY_INFO = { "开启高级功能赠送必杀X1量子护盾X1宝石X1000",
			"开启银河奥特曼", "获得必杀X5", "获得量子护盾X5", "玩家原地复活，并额外获得两条生命", "宝石x10000",
			"宝石转化回收功能升到满级5级", "僚机支援功能升到满级5级",
			"粒子光炮功能升到满级5级", "变身攻击功能升到满级5级", "量子护盾功能升到满级5级", "必杀功能升到满级5级",
			"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1",
			"宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", "", "", "", "", "超值礼包", "豪华礼包",
			"生命X1", "宝石25000必杀5护盾5生命1" };

	public static final String[] BUY_NAME_jinli = { "开启高级功能", "银河奥特曼", "必杀X5",
			"护盾X5", "死亡复活生命X2", "宝石X10000", "", "", "升至满级（粒子光炮）",
			"升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1",
			"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1",
			"", "", "", "", "超值礼包", "土豪金礼包", "首次复活生命X1护盾X1", "豪华复活宝石25000必杀5护盾5生命1" };

	public static final String[] BUY_NAME = { "开启高级功能", "开启银河奥特曼", "必杀X5", "护盾X5",
			"死亡复活生命X2", "宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", "升至满级（粒子光炮）",
			"升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1",
			"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3",
			"宝石2888必杀1护盾1", "", "", "", "", "", "", "生命X1",
			"宝石25000必杀5护盾5生命1" };

	public static final String[] BUY_NAME_LT = { "开启高级功能", "银河奥特曼", "必杀X5", "护盾X5",
			"死亡复活生命X2", "宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", "升至满级（粒子光炮）",
			"升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1",
			"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3",
			"宝石2888必杀1护盾1", "", "", "", "", "", "", "生命1", "宝石25000必杀5护盾5生命1" };

	public static final String[] BUY_NAME_NEW = { "开启高级功能", "银河奥特曼", "必杀X5", "护盾X5",
			"立即复活", "宝石X10000", "", "", "", "", "", "", "宝石5万必杀10护盾10生命1",
			"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3",
			"宝石2888必杀1护盾1", "", "", "", "", "宝石5万必杀10护盾10生命1",
			"宝石15万必杀15护盾15生命3", "首次复活生命X1护盾X1", "豪华复活宝石25000必杀5护盾5生命1" };
	/**
	 * Float prices for ids 0–16 only; the six upgrade ids 6–11 are 0.
	 */
	public static final float[] AIBEI_PRICE_YiYuan = { 4, 4, 2
			, 2, 2, 2, 0, 0, 0, 0, 0, 0, 15, 15, 15, 29, 0.1f };

	public static final String[] BUY_NAME_360 = { "开启高级功能", "开启银河奥特曼", "补充必杀",
			"补充护盾", "立即复活", "宝石补充", "升至满级（宝石转化）", "升至满级（僚机支援）", "升至满级（粒子光炮）",
			"升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "超值礼包", "超值礼包",
			"超值礼包", "土豪金礼包", "新手礼包", };

	/**
	 * Like the payCode_ tables below, this is indexed by purchase id and covers ids 0–16. The
	 * upgrade ids 6–11 hold "" or "0", and ids 12, 13 and 14 share one code because sendSuccess
	 * grants the same bundle for all three.
	 */
	public static final String[] PAYCODE_SGLT1 = { "qm_1", "qm_2", "qm_3", "qm_4",
			"qm_5", "qm_6", "", "", "", "", "", "", "qm_7", "qm_7", "qm_7", "qm_8",
			"qm_9" };
	// vivo
	public static final String[] payCode_vivo = { "30000846349101",
			"30000846349102", "30000846349103", "30000846349104",
			"30000846349105", "30000846349106", "0", "0", "0", "0", "0", "0",
			"30000846349107", "30000846349107", "30000846349107",
			"30000846349108", "30000846349109" };

	public static final String[] payCode_mm_gz = { "30000846349101",
			"30000846349102", "30000846349103", "30000846349104",
			"30000846349105", "30000846349106", "0", "0", "0", "0", "0", "0",
			"30000846349107", "30000846349107", "30000846349107",
			"30000846349108", "30000846349109", };
	public static final String[] payCode_sg = { "30000886411101",
			"30000886411102", "30000886411103", "30000886411104",
			"30000886411105", "30000886411106", "0", "0", "0", "0", "0", "0",
			"30000886411107", "30000886411107", "30000886411107",
			"30000886411108", "30000886411109", };
	public static final String[] payCode_sgmm = { "30000889800901",
			"30000889800902", "30000889800903", "30000889800904",
			"30000889800905", "30000889800906", "0", "0", "0", "0", "0", "0",
			"30000889800907", "30000889800907", "30000889800907",
			"30000889800908", "30000889800909", };

	public static final String[] payCode_sg182 = { "30000891553301",
			"30000891553302", "30000891553303", "30000891553304",
			"30000891553305", "30000891553306", "0", "0", "0", "0", "0", "0",
			"30000891553307", "30000891553307", "30000891553307",
			"30000891553308", "30000891553309", "30000891553310" };

	public static final String[] payCode_sg183 = { "30000891557101",
			"30000891557102", "30000891557103", "30000891557104",
			"30000891557105", "30000891557106", "0", "0", "0", "0", "0", "0",
			"30000891557107", "30000891557107", "30000891557107",
			"30000891557108", "30000891557109", "30000891557110" };
	public static final String[] payCode_sgmm_185 = { "30000898945701",
			"30000898945702", "30000898945703", "30000898945704",
			"30000898945705", "30000898945706", "0", "0", "0", "0", "0", "0",
			"30000898945707", "30000898945707", "30000898945707",
			"30000898945708", "30000898945709" };
	public static final String[] payCode_sgmm_mgc_185 = { "30000899366301",
			"30000899366302", "30000899366303", "30000899366304",
			"30000899366305", "30000899366306", "0", "0", "0", "0", "0", "0",
			"30000899366307", "30000899366307", "30000899366307",
			"30000899366308", "30000899366309" };
	public static final String[] payCode_sgmm_20150505_185 = { "30000899972701",
			"30000899972702", "30000899972703", "30000899972704",
			"30000899972705", "30000899972706", "0", "0", "0", "0", "0", "0",
			"30000899972707", "30000899972707", "30000899972707",
			"30000899972708", "30000899972709" };
	public static final String[] payCode_mmwf_2063 = { "30000899206301",
			"30000899206302", "30000899206303", "30000899206304",
			"30000899206305", "30000899206306", "0", "0", "0", "0", "0", "0",
			"30000899206307", "30000899206307", "30000899206307",
			"30000899206308", "30000899206309" };
	public static final String[] payCode_sgmm_2037 = { "30000899203701",
			"30000899203702", "30000899203703", "30000899203704",
			"30000899203705", "30000899203706", "0", "0", "0", "0", "0", "0",
			"30000899203707", "30000899203707", "30000899203707",
			"30000899203708", "30000899203709" };

	public static final String[] payCode_sgmm_2055 = { "30000899205501",
			"30000899205502", "30000899205503", "30000899205504",
			"30000899205505", "30000899205506", "0", "0", "0", "0", "0", "0",
			"30000899205507", "30000899205507", "30000899205507",
			"30000899205508", "30000899205509" };

	public static final String[] payCode_sgmm_186 = { "30000899206301",
			"30000899206302", "30000899206303", "30000899206304",
			"30000899206305", "30000899206306", "0", "0", "0", "0", "0", "0",
			"30000899206307", "30000899206307", "30000899206307",
			"30000899206308", "30000899206309" };
	/***百度MCP***/
	public static final String[] payCode_bdMCP_185 = { "022358000","022355000","022352000", "022351000",
			"022350000", "022349000", "0", "0", "0", "0", "0", "0", "1264",
			"022348000", "022348000", "022347000" ,  };

	public static final String[] payCode_mgc_mm_gz = { "30000846479401",
			"30000846479402", "30000846479403", "30000846479404",
			"30000846479405", "30000846479406", "0", "0", "0", "0", "0", "0",
			"30000846479407", "30000846479407", "30000846479407",
			"30000846479408", "30000846479409", };

	public static final String[] payCode_mm = { "30000842726601",
			"30000842726602", "30000842726603", "30000842726604",
			"30000842726605", "30000842726606", "0", "0", "0", "0", "0", "0",
			"30000842726607", "30000842726607", "30000842726607",
			"30000842726608", "30000842726609" };

	public static final String[] payCode_wdj = { "30000850248501",
			"30000850248502", "30000850248503", "30000850248504",
			"30000850248505", "30000850248506", "0", "0", "0", "0", "0", "0",
			"30000850248507", "30000850248507", "30000850248507",
			"30000850248508", "30000850248509" };
	public static final String[] payCode_mm_sy = { "30000846349101",
			"30000846349102", "30000846349103", "30000846349104",
			"30000846349105", "30000846349106", "0", "0", "0", "0", "0", "0",
			"30000846349107", "30000846349107", "30000846349107",
			"30000842726608", "30000842726609" };
	public static final String[] payCode_mm_HD = { "30000850248501",
			"30000850248502", "30000850248503", "30000850248504",
			"30000850248505", "30000850248506", "0", "0", "0", "0", "0", "0",
			"30000850248507", "30000850248507", "30000850248507",
			"30000850248508", "30000850248509" };


	/**
	 * Has 16 entries, covering ids 0–15; index 16 (PP_XINSHOU) is out of range for this table and
	 * for payCode_bd_mm and payCode_bd_mm_new.
	 */
	public static final String[] payCode_sg_bd_mm = { "30000845051001",
			"30000845051002", "30000845051003", "30000845051004",
			"30000845051005", "30000845051006", "0", "0", "0", "0", "0", "0",
			"30000845051007", "30000845051007", "30000845051007",
			"30000845051008" };
	public static final String[] payCode_bd_mm = { "30000843104401",
			"30000843104402", "30000843104403", "30000843104404",
			"30000843104405", "30000843104406", "0", "0", "0", "0", "0", "0",
			"30000843104407", "30000843104407", "30000843104407",
			"30000843104408" };
	// 百度新MM
	public static final String[] payCode_bd_mm_new = { "30000845208001",
			"30000845208002", "30000845208003", "30000845208004",
			"30000845208005", "30000845208006", "0", "0", "0", "0", "0", "0",
			"30000845208007", "30000845208007", "30000845208007",
			"30000845208008" };

	public static final String[] payCode_sg_mm = { "30000846349101",
			"30000846349102", "30000846349103", "30000846349104",
			"30000846349105", "30000846349106", "0", "0", "0", "0", "0", "0",
			"30000846349107", "30000846349107", "30000846349107",
			"30000846349108", "30000846349109" };
	//360计费点
	public static final String[] payCode_360_mm = { "30000843318301",
			"30000843318302", "30000843318303", "30000843318304",
			"30000843318305", "30000843318306", "0", "0", "0", "0", "0", "0",
			"30000843318307", "30000843318307", "30000843318307",
			"30000843318308", "30000843318310" };
	public static final String[] payCode_360_mm_qihu = { "30000849330501",
			"30000849330502", "30000849330503", "30000849330504",
			"30000849330505", "30000849330506", "0", "0", "0", "0", "0", "0",
			"30000849330510", "30000849330510",
			"30000849330510", "30000849330508", "30000849330509" };
	public static final String[] payCode_360_mm_qihu_185 = { "30000898957401",
			"30000898957402", "30000898957403", "30000898957404",
			"30000898957405", "30000898957406", "0", "0", "0", "0", "0", "0",
			"30000898957407", "30000898957407", "30000898957407",
			"30000898957408", "30000898957409" };
	public static final String[] payCode_360_mm_qihu_haohua = { "30000849334901",
			"30000849334902", "30000849334903", "30000849334904",
			"30000849334905", "30000849334906", "0", "0", "0", "0", "0", "0",
			"30000849334907", "30000849334907", "30000849334907",
			"30000849334908", "30000849334909" };
	public static final String[] payCode_sgmm_7266_old= { "30000891557101",
		"30000891557102", "30000891557103", "30000891557104",
		"30000891557105", "30000891557106", "0", "0", "0", "0", "0", "0",
		"30000891557111", "30000891557111", "30000891557111",
		"30000891557108", "30000891557109" };
	public static final String[] PAYCODE_SGMM_7266_Old= { "30000891557112",
			"30000891557113", "30000891557114", "30000891557115",
			"30000891557116", "30000891557117", "0", "0", "0", "0", "0", "0",
			"30000891557111", "30000891557111", "30000891557111",
			"30000891557118", "30000891557119" };

	public static final String[] payCode_sgmm_7266 = { "30000891553301",
			"30000891553302", "30000891553303", "30000891553304",
			"30000891553305", "30000891553306", "0", "0", "0", "0", "0", "0",
			"30000891553312", "30000891553312", "30000891553312",
			"30000891553315", "30000891553314" };
	public static final String[] payCode_dx = { "5027255", "5022289", "5022290",
			"5022291", "5022292", "5022293", "0", "0", "0", "0", "0", "0",
			"5022294", "5022294", "5022294", "5022295" };

	public static final String[] payCode_wf_dx = { "5027255", "5022289",
			"5022290", "5022291", "5022292", "5022293", "0", "0", "0", "0", "0",
			"0", "TOOL10", "TOOL10", "TOOL10", "TOOL11", "0" };

	/**
	 * Has 25 entries, so unlike the 17-entry tables it also covers the ids above 16, including 23
	 * (PP_REBORN_FIRST) and 24 (PP_REBORN_THIRD).
	 */
	public static final String[] payCode_wf_dx_new = { "TOOL12",
			"5022289", "5022290", "5022291", "TOOL14",
			"5022293", "", "", "", "", "", "","TOOL10", "TOOL10", "TOOL10",
			"TOOL11", "TOOL13", "", "", "", "", "", "", "TOOL15",
			"TOOL16" };
	// 小米电信
	public static final String[] payCode_xiaomi_dx = { "TOOL1", "TOOL2",
			"TOOL3", "TOOL4", "TOOL5", "TOOL6", "0", "0", "0", "0", "0", "0",
			"TOOL7", "TOOL7", "TOOL7", "TOOL8" };
	
	
	public static boolean IS_SP=false;

	// 计费点价格
	public static final int[] price = { 4, 4, 2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 15,
			15, 15, 29, 0, 0, 0, 0, 0, 12, 23, 0, 8 };

	/**
	 * String prices for ids 0–16; index 16 is "1" here, while the 360 int table below has 1 and
	 * BUY_PRICE has "0.1".
	 */
	public static final String[] BUY_PRICE_baidu = { "4", "4", "2", "2", "2",
			"2", "0", "0", "0", "0", "0", "0", "15", "15", "15", "29", "1" };
	
	// 360计费点价格
	public static final int[] price_360 = { 4, 4, 2, 2, 2, 2, 0, 0, 0, 0, 0, 0,
			15, 15, 15, 30, 1 };

	public static final String[] payCode_lt = { "001", "002", "003", "004",
			"005", "006", "", "", "", "", "", "", "007", "007", "007", "008",
			"009", "", "", "", "", "007", "008", "010", "011", };

	public static final String[] payCode_xiaomilt = { "001", "002", "003",
			"004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007",
			"007", "008", "009" };
	
	public static final String[] payCode_ydjd_BD=	{"001", "002", "003",
			"004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007",
			"007", "008", "010" };
	
	/**
	 * Covers ids 0–24, with "013" at id 16 and "011"/"012" at ids 23 and 24; the 17–22 slots are
	 * empty.
	 */
	public static final String[] payCode_ydjd = { "001", "002", "003", "004",
			"005", "006", "0", "0", "0", "0", "0", "0", "007", "007", "007",
			"008", "013", "", "", "", "", "", "", "011", "012" };
	public static final String[] payCode_qmatm2 = { "001", "002", "003",
			"004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007",
			"007", "008", "012", "", "", "", "", "", "", "010", "011" };
	
	/**
	 * Holds item names, not numeric codes, in purchase-id order; payCode_wan below extends the
	 * same list to ids 0–24.
	 */
	public static final String[] payCode_wan1 = { 
		"开启高级功能",  "开启银河奥特曼", "必杀X5",  "护盾X5",  
		"死亡复活生命X2", "宝石X10000", "0", "0", "0", "0", "0", "0",  
		"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1",  
		"宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3",  
		"宝石2888必杀1护盾1", };



	public static final String[] payCode_ydjd_fjdz = { "001", "002", "003",
			"004", "011", "006", "0", "0", "0", "0", "0", "0", "014", "014",
			"014", "015", "010", "", "", "", "", "", "012", "013" };

	public static final String[] payCode_ydjdbd = { "001", "002", "003", "004",
			"005", "006", "0", "0", "0", "0", "0", "0", "007", "007", "007",
			"008", "010" };

	public static final String[] payCode_wan = { "开启高级功能", "开启银河奥特曼",
			"必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "0", "0", "0",
			"0", "0", "0", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1",
			"宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1",
			"", "", "", "", "超值礼包", "豪华礼包", "生命X1", "宝石25000必杀5护盾5生命1" };

	public static final String[] payCode_baidu = { "1258", "1259", "1260",
			"1261", "1262", "1263", "0", "0", "0", "0", "0", "0", "1264",
			"1264", "1264", "1265", "8782" };
	/**
	 * Not final, unlike most tables, so other code can replace or edit its entries; it has 16
	 * entries covering ids 0–15.
	 */
	public static String[] payCode_sk = { "1", "2", "3", "4", "5", "6", "0",
		"0", "0", "0", "0", "0", "7", "7", "7", "8" };
	
	//乐想支付
	public static String[] payCode_Lenovo = { "1", "2", "3", "4", 
       "6", "7", "0","0", "0", "0", "0", "0", "8","8", "8", "9","0" };
	public static String[] payCode_Lenovo_game = { "2", "3", "4", "5", 
	       "7", "8", "0","0", "0", "0", "0", "0", "9","9", "9", "10","0" };
	
	 /**
	  * Unlike price, this table gives the upgrade ids 6–11 a price of 2 and has 25 entries.
	  */
	 public static final int[] BUY_PRICE_lx={4,4,2,2,2,2,2,2,2,2,2,2,15,15,15,29,0,0,0,0,0,0,0,0,8};
	 public static final String[] BUY_PRICE={"4","4","2","2","2","2","2","2","2","2","2","2","15",
		"15","15","29","0.1",};
	 public static final float[] BUY_PRICE_anzhi={4,4,2,2,2,2,2,2,2,2,2,2,15,
		 15,15,29,0.1f};
	 /**
	  * Boxed Doubles in the same id order as BUY_PRICE_anzhi, 17 entries.
	  */
	 public static final Double[] BUY_PRICE_VIVO={4.0,4.0,2.0,2.0,2.0,2.0,2.0,2.0,2.0,2.0,2.0,2.0,15.0,
		 15.0,15.0,29.0,0.1};
	 /**
	  * Has 16 entries, so id 16 is out of range here.
	  */
	 public static final String[] BUY_PRICE_SK={"4","4","2","2","2","2","2","2","2","2","2","2","15","15","15","29",																																							  };

	public static boolean isXiaoMi = false;
	public static boolean isLogoGift = false;

	/**
	 * Public switches that other code reads; nothing in this class reads either one.
	 */
	public static boolean isShowPayCg = true;
	
	
	public static boolean isShowPay = true;
	
	
	/**
	 * The PP_ ids are both payIndex values and indexes into every table above. They are not
	 * grouped by kind: 12–15 are bundles, 16 is the starter pack, and 17–24 are later additions.
	 */
	public static final byte PP_OPENRANK =0;//开启高级功能
	public static final byte PP_MAGICPLANE=1;//开启银河奥特曼
	public static final byte PP_BOMB=2;//必杀X5
	public static final byte PP_SHIERD=3;//量子护盾
	public static final byte PP_REBORN=4;//死亡复活
	public static final byte PP_MONEY=5;//宝石
	public static final byte PP_BUYMAX=6;//升至满级
	public static final byte PP_GIFTS=15;//土豪礼包	
	public static final byte PP_SUPPY_SUPERGIFTS=12;//超值礼包
	public static final byte PP_MONEY_SUPERGIFTS=14;//超值礼包
	public static final byte PP_PAUSE_SUPERGIFTS=13;//暂停界面超值礼包
	public static final byte PP_SUPPY_SUPERGIFTS_JINLI=21;//超值礼包
	public static final byte PP_GIFTS_JINLi=22;//土豪金礼包
	public static final byte PP_360=17;//360
	public static final byte PP_XINSHOU=16;//新手礼包
	public static final byte PP_REBORN_FIRST=23;//首次复活
	public static final byte PP_REBORN_THIRD=24;//豪华复活
	/**
	 * Declared int, unlike the other ids. send settles id 18 by calling success() with no payment
	 * dialog, success() skips the TD event for it, and sendSuccess deducts 50,000 gems when
	 * granting it.
	 */
	public static final int PP_JZ=18;//镜子骑士
	
	public static final byte	PP_SHUANGDAN=19;//双蛋礼包
	public static final byte 	PP_XXXX=20;
	
	/**
	 * These name the values sendST takes: -1 idle, 0 failed, 1 succeeded. The code itself assigns
	 * the literals.
	 */
	public static final int SEED_ST_EMPTY = -1;
	public static final int SEED_ST_FAIL = 0;
	public static final int SEED_ST_SUCCESS = 1;
	/**
	 * Counts successful grants in steps of 2, or 4 for PP_OPENRANK; for example, one PP_OPENRANK
	 * then one PP_BOMB gives 4 + 2 = 6. It is saved with writeShort, so values above 32767 read
	 * back negative after readShort.
	 */
	private static int cost;
	/**
	 * setMessage stores the callback here; no method in this class calls send on it.
	 */
	private static AndroidMessage message;
	
	/**
	 * Always returns false, whatever the argument.
	 */
	public static boolean isPayWay(GiftID payID){
		return false;
	}
	
	/**
	 * Returns the id of the latest request, set by send, sendWithoutSDK or setPayIndex.
	 */
	public static int getPayIndex() {
		return payIndex;
	}

	/**
	 * 设置在线充值id 标记
	 * @param payIndex
	 */
	public static void setPayIndex(int payIndex) {
		// Changes which id sendSuccess, sendFail, success and notsend act on, so calling it while
		// a purchase is pending redirects that purchase's outcome.
		GMessage.payIndex = payIndex;
	}

	/**
	 * A single-method callback that platform code can register through setMessage.
	 */
	public interface AndroidMessage {

		void send();

	}

	public static void setMessage(AndroidMessage androidMessage) {
		message = androidMessage;
	}
	
	public static int getCost(){
		return cost;
	}
	
	/**
	 * Starts a purchase for a PP_ id. The result is never returned here; it arrives later when
	 * success() or fail() sets sendST.
	 */
	public static void send(int id) {
		System.out.println("isisSending:"+id);
		System.out.println(isSending+"==========issending");
		System.out.println("***GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
		// Runs before the isSending guard, so the very first call bumps buyTHJNum from 0 to 1 and
		// saves the record even if another purchase is in progress.
		if(GPlayData.buyTHJNum == 0){
			GPlayData.buyTHJNum++;
			GRecord.writeRecord(0, null);
		}
			
		if(ChargingConfig.isUC || !isSending) {
			isSending = true;
			// payIndex is set before any check, so fail() or a later sendSuccess acts on this id.
			payIndex = id;
			// sendSuccess sets isBuyed for one-time ids (0, 1, 16, 17, 19), so repeating those
			// requests ends here without any outcome.
			if(isBuyed[payIndex] == true) {
				System.out.println("已经买过");
				return;
			}
			
			// With force_charging on, every id except 0 requires id 0 to be bought first. fail()
			// leads to sendFail, which shows the "not all levels open" toast for this same
			// condition.
			if(isBuyed[0] == false && id != 0) {
				if(ChargingConfig.force_charging) {
					fail();
					return;
				}
			}
		
			System.out.println("-----------------"+id);
				
			// id 18 never reaches the payment dialog; it succeeds at once.
			if (id == 18) {
				System.out.println("---------------sdkIn" + id);
				success();
				System.out.println("---------------sdkOut" + id);
				return;
			}
			if (isTest) {			
				success();			
				return;			
			}		
			// notpayIndex stays true while the starter pack is pending; success, fail and sendFail
			// all reset it for id 16.
			if (id == 16) {
				ChargingConfig.notpayIndex = true;
			}

			// Moves the shop-only flag to isShopOnly_other for the length of this purchase; every
			// outcome path clears it.
			if (ChargingConfig.isShopOnly) {
				ChargingConfig.isShopOnly_other = true;
				ChargingConfig.isShopOnly = false;
			}
			
			System.out.println("****id:"+id);
			System.out.println("****ChargingConfig.isPayWay:"+ChargingConfig.isPayWay);
			
			// The pay-method picker opens when isPPS is set and there is no SIM (simid -1),
			// isPayWay is 2, or the id is above 20. For example, with isPPS true, simid 0 and
			// isPayWay 1, id 22 still opens it because 22 > 20.
			if(ChargingConfig.isPPS && (ChargingConfig.simid == - 1 || ChargingConfig.isPayWay == 2 || id > 20)) { // 弹出支付方式选择
				System.out.println("***********金立选择");
				// isSending is cleared before the picker or dialog is shown, so a new send is
				// accepted while this branch is open.
				isSending = false;
				// In the picker branch the starter pack still goes straight to the dialog, and
				// every other id gets a SupplyGroup on GPlayUI.screen.
				if(ChargingConfig.isPPS && id == GMessage.PP_XINSHOU) { 			
					GMain.dialog.sendMessage(id);
				}else{
					SupplyGroup group = new SupplyGroup(GPlayUI.screen);
	        		group.selectPay(id);
				}
	        		
			}		
			else{
				System.out.println("调用支付");
				 // The dialog is expected to call success() or fail() later; until then isSending
				 // stays true and sendST stays -1.
				 GMain.dialog.sendMessage(id);
			}			
				
		}
	}
	/**
	 * 免sdk计费
	 * @param id
	 */
	public static void sendWithoutSDK(int id){
		// Grants the purchase right away on the calling thread by calling sendSuccess directly,
		// not through sendST. For that reason the OnBuyEndListener is not told and no TD event is
		// sent.
		if(!isSending) {
			isSending = true;
			payIndex = id;
			// An id already bought does nothing at all.
			if (isBuyed[payIndex]) {
			} else if (isBuyed[0] == false && id != 0 && ChargingConfig.force_charging) {
				fail();
			} else {
				sendSuccess();
				isSending = false;
				System.out.println(payIndex);
			}
		}
	}
	/**
	 * Records a success only; the rewards come on the next update tick when the service sees
	 * sendST == 1 and calls sendSuccess.
	 */
	public static void success() {
		if(payIndex==16){
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		sendST = 1;
		isSending = false;
		// Analytics event for every id except 18.
		if(ChargingConfig.open_td){
			if(payIndex != 18){
				GMain.dialog.TDEvent1(payIndex);
			}
		}
	}

	/**
	 * Sets sendST to 0, so on the next tick the update service calls sendFail; that repeats the
	 * flag resets done here and shows the failure toast.
	 */
	public static void fail() { 
		System.out.println("购买失败payIndex::" + payIndex);
		if(payIndex==16){
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		sendST = 0;
		isSending = false;
	}
	
	/**
	 * Adds this id's price to today's total and saves it. Example: dayPay 40 and payIndex 12
	 * (price 15) gives 55, which is at least 50, so proactive gift prompts are switched off.
	 */
	public static void notsend(){
		GPlayData.dayPay += price[payIndex];
		System.out.println("今日充钱:" + GPlayData.dayPay);
		GRecord.writeRecord(0, null);
		if (GPlayData.dayPay >= 50) {
			System.out.println("购买已超50元");
			ChargingConfig.iszhudongSendGift = false;
		}
	}

	/**
	 * 注意：支付成功时的操作由本函数处理
	 */
	public static void sendSuccess() { // 计费成功
		// Grants the item for payIndex, shows a toast and saves the record. It is called by the
		// update service after success() and directly by sendWithoutSDK.
		MyLog.Log2("=====计费成功====");
		// Daily spend is tracked only when isNOzhudongtan is set.
		if(ChargingConfig.isNOzhudongtan){
			notsend();
		}
		
		if(ChargingConfig.isFialGift){
			ChargingConfig.isFialGift = false;
		}
		buyFirst = 0;
		System.out.println("payIndex:"+payIndex);
		System.out.println("是否第三方支付："+GPlayData.getPartPay());
		String info = "";
		// Every success adds 2, including ids that have no case below.
		cost += 2;

		// Rewards scale with ChargingConfig.advance. For example, PP_BOMB with advance 2 adds 10
		// bombs and shows "获得必杀X10". Ids 7–11 have no case, so they only change cost and show an
		// empty toast.
		switch (payIndex) {
		case GMessage.PP_OPENRANK:
			cost += 2; // 额外增加计费次数
			GPlayData.addCrystal(ChargingConfig.advance * 1000);
			
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance *1);
			GUITools.addToast("获得护盾X" + ChargingConfig.advance *1+",必杀X"+ChargingConfig.advance *1+",宝石X"+ChargingConfig.advance * 1000);
			// Marks the advanced feature as bought, which send and sendWithoutSDK then require
			// before any other id when force_charging is on.
			isBuyed[payIndex] = true;

			info += "开启高级功能成功！";
			break;
		case GMessage.PP_MAGICPLANE:
			info += "成功获得银河奥特曼！";
			isBuyed[payIndex] = true;
			// Unlocks role slot 3 and completes achievement 8.
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			GPlayData.setFirstPay(false);
			break;
		case GMessage.PP_BOMB:
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 5);
			info += "获得必杀X" + ChargingConfig.advance * 5;

			break;
		case GMessage.PP_SHIERD:
			info += "获得护盾X" + ChargingConfig.advance * 5;
			GPlayData.setShield(GPlayData.getShield()
					+ ChargingConfig.advance * 5);
			break;
		case GMessage.PP_REBORN:
			System.out.println("成功获得生命X2");
			info += "成功获得生命X" + ChargingConfig.advance * 2;
			// Sets lives to 2 × advance rather than adding them, so lives left before dying are
			// replaced; the rebirth counter goes up by one.
			GPlayData.setLife(ChargingConfig.advance * 2);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);
			break;
		case GMessage.PP_MONEY:
			info += " 获得宝石X" + ChargingConfig.advance * 10000;
			GPlayData.addCrystal(ChargingConfig.advance * 10000);
			break;
		// Only shows the message; no stats change in this method for the upgrade id.
		case GMessage.PP_BUYMAX:
			info += "强化成功!";
			break;
		case GMessage.PP_SUPPY_SUPERGIFTS:
			info += "获得超值礼包！";
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 10);
			GPlayData.setShield(GPlayData.getShield()
					+ ChargingConfig.advance * 10);
			GPlayData.addCrystal(ChargingConfig.advance * 50000);
			// Only this bundle id completes achievement 7, and only when isChaoZhiFuHuo is set and
			// isCaseA is 2; the flag is cleared so this happens once.
			if (isChaoZhiFuHuo && ChargingConfig.isCaseA == 2) {
				isChaoZhiFuHuo = false;
				GAchieveData.complete(7);
			}
			break;
		// Ids 13 and 21 grant the same bundle as id 12 but without the achievement; id 14 below
		// does the same.
		case GMessage.PP_PAUSE_SUPERGIFTS :
		case GMessage.PP_SUPPY_SUPERGIFTS_JINLI:
			info += "获得超值礼包！";
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 10);
			GPlayData.setShield(GPlayData.getShield()
					+ ChargingConfig.advance * 10);
			GPlayData.addCrystal(ChargingConfig.advance * 50000);
			break;
		case GMessage.PP_MONEY_SUPERGIFTS:
			info += "获得超值礼包！";
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 10);
			GPlayData.setShield(GPlayData.getShield()
					+ ChargingConfig.advance * 10);
			GPlayData.addCrystal(ChargingConfig.advance * 50000);
		
			break;
		case GMessage.PP_GIFTS_JINLi:
		case GMessage.PP_GIFTS:
			// If a gold-pack failure had left the game paused (isTuhaoshibai), the game resumes
			// here; sendFail does the same on failure.
			if(ChargingConfig.isCaseA != 0){
				if(isTuhaoshibai){
					System.out.println("土豪失败");
					isTuhaoshibai = false;
					GPlayUI.resumeGame();
					GPlayUI.inPauseScreen = false;
				}
			}
			info += "获得土豪金礼包！";
			GPlayData.addBuyNumber();
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 15);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 15);
			GPlayData.addCrystal(150000*ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 3);
			System.out.println("土豪金 护盾：：" + GPlayData.getShield());
			if (GPlayData.isFirstPay == true) {
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;
		case GMessage.PP_XINSHOU:
			info += "获得新手礼包！"; 
			// One-time pack; marking it bought makes later send calls for id 16 end early.
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 2888);
			
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
			
			break;
		case GMessage.PP_360:
			info += "360礼包！";
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 2888);
			
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 2);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 2);
			System.out.println(info);
			break;
		case GMessage.PP_JZ:
			info += "获得镜子骑士！";
			GPlayData.roleIsLocked[4] = false;
			// Unlocks role slot 4 and deducts a fixed 50,000 gems, not scaled by advance.
			GPlayData.reduceCrystal(50000);
			System.out.println(info);
			break;
		case GMessage.PP_SHUANGDAN:
			info += "获得双蛋礼包！";
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 10000);
			
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 2);
			break;
		case GMessage.PP_XXXX:
			info += "宝石x20000必杀x3护盾x3";
			GPlayData.addCrystal(ChargingConfig.advance * 20000);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 3);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 3);
			break;
		case GMessage.PP_REBORN_FIRST:
			System.out.println("购买首次复活成功");
			GAchieveData.complete(7);
			info += "成功获得首次复活";
			//复活需求
			GPlayData.setLife(ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);
			GPlayUI.isFirstReborn = 1;
			break;
		case GMessage.PP_REBORN_THIRD:
			info = "成功获得豪华复活";
			GPlayData.setLife(ChargingConfig.advance * 1);
			GPlayData.addCrystal(ChargingConfig.advance * 25000);
			System.out.println("ChargingConfig.advance:"+ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 5);
			System.out.println("GPlayData.getShield():"+GPlayData.getShield());
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 5);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);
		    break;
		}
		
		// isCaseA 1 uses the success-toast style; any other value uses the plain toast.
		if(ChargingConfig.isCaseA != 1){
			GUITools.addToast(info);
		}else{
			GUITools.addSuccessToast(info);
		}
		
		// The save comes before setPartPay(false), so the stored record is written while the
		// part-pay flag is still set.
		GRecord.writeRecord(0, null);// 保存计费数据
		GPlayData.setPartPay(false);
		
	}

	/**
	 * Handles a failed purchase for payIndex; it runs from the update service after fail(). Only
	 * the gold-pack ids change game state here, by resuming a game paused for them.
	 */
	public static void sendFail() {
		if(payIndex==16){
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		isSending = false;
		switch (payIndex) {
		case GMessage.PP_OPENRANK:
			break;
		case 12:
			System.out.println("c");
			break;
		case GMessage.PP_MAGICPLANE:
			break;
		case GMessage.PP_BUYMAX:
			break;
		case GMessage.PP_BOMB:
		case GMessage.PP_REBORN:
		case GMessage.PP_SHIERD:
		case GMessage.PP_MONEY:
		case GMessage.PP_MONEY_SUPERGIFTS:
	
			break;
		case GMessage.PP_SUPPY_SUPERGIFTS_JINLI:
			break;
		case GMessage.PP_GIFTS_JINLi:
		case GMessage.PP_GIFTS:
			if(ChargingConfig.isCaseA != 0){
				if(isTuhaoshibai){
					System.out.println("土豪失败");
					isTuhaoshibai = false;
					GPlayUI.resumeGame();
					GPlayUI.inPauseScreen = false;
				}
			}
		 
		}
		// Uses the same id 0 prerequisite test as send, so a request rejected there gets the "open
		// all levels first" toast instead of the plain failure toast.
		if(isBuyed[0] == false && payIndex != 0 && ChargingConfig.force_charging) {
			System.out.println("1515151----"+payIndex);
			GUITools.addToast("没有开启全部关卡前，不能购买!");
		} else {
			GUITools.addToast("购买失败！");
		}
		GPlayData.setPartPay(false);
	}

	public static void setbuyScreenID(int id) {
		buyID = id;
	}

	/**
	 * Pending outcome for the update service: -1 none, 0 failed, 1 succeeded.
	 */
	public static int sendST = -1;

	static {

		// Registered once, when the class is initialised, so the polling exists before any
		// purchase is made. On each tick a pending outcome is handled, rewards or failure first
		// and then the listener, so listeners see updated GPlayData.
		GStage.registerUpdateService("gMessageUpdate", // my.Message keeps "messageUpdate"
				new GStage.GUpdateService() {

					@Override
					public boolean update(float delta) {

						switch (sendST) {
						case 0:
							sendFail();
							if (onBuyEndListener != null) {
								System.out.println("购买失败");
								onBuyEndListener.onBuyFail();
							}
							break;
						case 1:
							sendSuccess();
							System.out.println("成功1");
							if (onBuyEndListener != null) {
								System.out.println("成功");
								onBuyEndListener.onBuySuccess();
							}
							break;
						default:
							break;

						}
						// Reset after every tick, so each outcome is handled exactly once and any
						// value other than 0 or 1 is dropped.
						sendST = -1;
						return false;
					}

				});
	}

	/**
	 * Abstract only so that callers subclass it; both methods have bodies, so a subclass can
	 * override just the outcome it needs.
	 */
	public static abstract class OnBuyEndListener {
		public void onBuySuccess() {
			System.out.println("chenggong11");
		}

		public void onBuyFail() {
		}
	}
 
	/**
	 * Id of the current or latest purchase. It indexes isBuyed and price, so it must be within
	 * their lengths.
	 */
	public static int payIndex;

	public static boolean isYDHTJBBZ = false;

	public static void setOnBuyEndListener(OnBuyEndListener Listener) {
		onBuyEndListener = Listener;

	}

	public static void removeOnBuyEndListener() {

		onBuyEndListener = null;

	}

	/**
	 * Bought flags by purchase id, 30 slots. readMessageData reads exactly isBuyed.length
	 * booleans, so changing the length breaks saves written with the old length.
	 */
	public static boolean isBuyed[] = new boolean[30];
	public static boolean DIALOG_EXIT = false;

	public static boolean isChaoZhiFuHuo = false;
	public static boolean isChaoZhiFuHuohl = false;
	static float delay = 0.0f;
	public static boolean isMyjd = false;
	public static byte buyFirst = 0;


	public static boolean isYDdouble = false;
	public static boolean isTuhaoshibai = false;
	public static int firstIn = 0;
	public static int isKugou = 0;
	
	
	/**
	 * Writes 30 booleans of one byte each, then cost as a 2-byte short, 32 bytes in all.
	 * readMessageData must read the same fields in the same order.
	 */
	public static void writeMessageData(DataOutputStream dos) throws IOException {

		for (int i = 0; i < isBuyed.length; i++) {
			dos.writeBoolean(isBuyed[i]);
		}
		dos.writeShort(cost);// 保存计费次数
	}

	/**
	 * Overwrites isBuyed and cost from the stream; an IOException partway leaves some flags
	 * already replaced.
	 */
	public static void readMessageData(DataInputStream dis) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = dis.readBoolean();
		}
		cost = dis.readShort();// 读取计费次数
	}

	/**
	 * No bounds check; an id of 30 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean getIsBuyed(int id) {// 判断物品是否购买
		return isBuyed[id];
	}
	
	/**
	 * An instance method that reads the same static array as getIsBuyed.
	 */
	public boolean getIsBuy(int id){
		return isBuyed[id];
	}
}
