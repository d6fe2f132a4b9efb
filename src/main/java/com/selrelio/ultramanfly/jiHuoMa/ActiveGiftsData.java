/*
 * Redeems activation codes for in-game rewards. textInput opens a text dialog, and its confirm
 * callback passes the entered string to getActiveGifts. That method rejects empty input, validates
 * the code through GSecretUtil.checkNum, refuses values already marked as redeemed, and maps each
 * valid value, three per tier, to one of eight reward methods. Each reward method adds crystals,
 * and in some tiers bombs, shields and lives, all scaled by ChargingConfig.advance; it then shows
 * a success toast and saves the record. After a grant the value is marked as used and the record
 * is written again.
 */
package com.selrelio.ultramanfly.jiHuoMa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

/**
 * 处理激活码兑换礼包的代码
 * 
 */
public class ActiveGiftsData {

	// 调出输入框

	public static void textInput() {

		// The canceled callback is empty, so dismissing the dialog changes nothing.
		Input.TextInputListener listener = new Input.TextInputListener() {

			public void input(final String text) {

				getActiveGifts(text);
			}

			public void canceled() {
			}
		};

		// getTextInput returns before the user answers; getActiveGifts runs later from the
		// listener's input callback.
		Gdx.input.getTextInput(listener, "请输入激活码！", null, null);
	}

	// 领取礼包
	public static void getActiveGifts(String info) {

		String info_codeNull = "请输入激活码！";
		String info_error = "激活码不正确！";
		String info_codeGeted = "激活码已兑换！";

		// 先检查用户输入内容是否为空
		if (info == null || info.equals("")) {
			// Only null or "" count as empty; a string of spaces goes on to checkNum.
			GUITools.addToast(info_codeNull);
		} else {
			// 校验激活码，返回相应的码值，无效时小于0
			int giftsCode = GSecretUtil.checkNum(info);

			if (giftsCode < 0) {
				GUITools.addToast(info_error);
			} else {

				// 检查这个码值是否已经使用过，使用过则提示已兑换，否则正常兑换
				if (GSecretUtil.isGiftGet(giftsCode)) {
					GUITools.addToast(info_codeGeted);
				} else {
					// 正常兑换礼包

					System.out.println("giftsCode==" + giftsCode);
					// Values 0–23 map in blocks of three per tier; for example, 7 falls into the
					// 6–8 block and calls get2yuan.
					switch (giftsCode) {
					// 1毛
					case 0:

					case 1:

					case 2:
						get1mao();
						break;
					// 1元
					case 3:

					case 4:

					case 5:
						get1yuan();
						break;
					// 2元

					case 6:

					case 7:

					case 8:
						get2yuan();
						break;
					// 5元

					case 9:

					case 10:

					case 11:
						get5yuan();
						break;
					// 10元

					case 12:

					case 13:

					case 14:
						get10yuan();
						break;
					// 15元

					case 15:

					case 16:

					case 17:
						get15yuan();
						break;
					// 20元

					case 18:

					case 19:

					case 20:
						get20yuan();
						break;
					// 30元

					case 21:
					case 22:

					case 23:
						get30yuan();
						break;

					// Values above 23 return here before setGiftGet and the save, so such a value
					// is not marked as redeemed.
					default:
						return;
					}

					// 本地记录已兑换
					GSecretUtil.setGiftGet(giftsCode);
					// 保存记录
					GRecord.writeRecord(0, null);

				}
			}
		}
	}

	// 1毛礼包
	public static void get1mao() {
		String infoSuceess = "兑换成功";
		// Every amount is multiplied by ChargingConfig.advance; with advance 2 this tier gives
		// 5776 crystals, 2 bombs and 2 shields.
		GPlayData.addCrystal(2888 * ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()
				+ 1 * ChargingConfig.advance);
		GPlayData.setShield(GPlayData.getShield()
				+ 1 * ChargingConfig.advance);
	

		// isCaseA equal to 1 selects addSuccessToast, and any other value uses the plain toast;
		// every reward method repeats this choice.
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 1元礼包
	public static void get1yuan() {
		// This tier adds crystals only.
		String infoSuceess = "兑换成功";
		GPlayData.addCrystal(10000 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 2元礼包
	public static void get2yuan() {
		String infoSuceess = "兑换成功";
		GPlayData.addCrystal(30000 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 5元礼包
	public static void get5yuan() {
		String infoSuceess = "兑换成功";
		GPlayData.addCrystal(50000 * ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()
				+ 5 * ChargingConfig.advance);
		GPlayData.setShield(GPlayData.getShield()
				+ 5 * ChargingConfig.advance);
		// Lives are added only in the 5, 15, 20 and 30 tiers.
		GPlayData.setLife(GPlayData.getLife()
				+ 1 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 10元礼包
	public static void get10yuan() {
		String infoSuceess = "兑换成功";
		// This tier adds 50000 crystals per unit of advance and nothing else.
		GPlayData.addCrystal(50000 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 15元礼包
	public static void get15yuan() {
		String infoSuceess = "兑换成功";
		GPlayData.addCrystal(100000 * ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()
				+ 10 * ChargingConfig.advance);
		GPlayData.setShield(GPlayData.getShield()
				+ 10 * ChargingConfig.advance);
		GPlayData.setLife(GPlayData.getLife()
				+ 2 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 20元礼包
	public static void get20yuan() {
		String infoSuceess = "兑换成功";
		GPlayData.addCrystal(150000 * ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()
				+ 15 * ChargingConfig.advance);
		GPlayData.setShield(GPlayData.getShield()
				+ 15 * ChargingConfig.advance);
		GPlayData.setLife(GPlayData.getLife()
				+ 3 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}

		// 保存记录

		GRecord.writeRecord(0, null);
	}

	// 30元礼包
	public static void get30yuan() {
		String infoSuceess = "兑换成功";
		// This tier gives the same crystal count as the 5 tier but 10 lives per unit of advance.
		GPlayData.addCrystal(50000 * ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()
				+ 10 * ChargingConfig.advance);
		GPlayData.setShield(GPlayData.getShield()
				+ 10 * ChargingConfig.advance);
		GPlayData.setLife(GPlayData.getLife()
				+ 10 * ChargingConfig.advance);
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(infoSuceess);
		} else {
			GUITools.addSuccessToast(infoSuceess);
		}
		// 保存记录

		GRecord.writeRecord(0, null);
	}

}
