/*
 * Static switches read across the game. Every field is public and mutable, so any class may change
 * one at run time and every reader sees the change.
 */
package com.selrelio.ultramanfly;

/**
 * Build-wide purchase, channel and UI switches. Nothing sets them at start-up
 * (MainActivityrt.initChargingConfig and ChannelConfig.init are empty), so these initial values
 * are the configuration; some are changed at run time by the purchase code.
 */
public class ChargingConfig {
	/** Multiplier of every pack and gift amount. */
	public static int advance = 1;
	/** 1: success-style toasts; 0, 2, 4, 5: legacy UI strategies. */
	public static int isCaseA = 0;
	public static int isABCD = 0;
	/** 1: carrier billing, 2: third-party billing. */
	public static int isPayWay = 1;
	/**
	 * Starts at -1. The boolean groups below have no initial values, so Java sets each to false
	 * and every flag they list is off until code assigns it.
	 */
	public static int simid = -1;
	/** HUD y offset when isJinLi. */
	public static int JinliadHeight = 0;
	/** Game name shown in the about texts. */
	public static String game_name = "Sky Fighter";

	// purchase flow
	public static boolean force_charging, second_charging, isJudgeAB, isB, isCase9, isChaozhiTuhaoBian,
			isTouchAnyWhere, isPPS, isUC, isShopOnly, isShopOnly_other, notpayIndex, isFialGift,
			iszhudongSendGift, isNOzhudongtan, isChaoZhiNoBack;
	// channels
	public static boolean isJinLi, jinli_WEIXIN, is_Xiaomi, isAibei, isWaLi, my_Baidu, my_360, mm_jifei, sdk_360,
			isHaveAD, wdj_ads, wdj_leaderboard, duoku_exit, baidu_about, dianxin_about;
	// UI
	public static boolean dianxin_logo, sg_logo, more_game, custom_cast, gonggao2, sgdm_about, isActivity,
			shuangdan_gift, sound_ctrl, open_td, xinshou_gift, isSiWang;
}
