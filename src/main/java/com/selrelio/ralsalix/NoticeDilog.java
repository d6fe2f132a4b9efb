/*
 * Implements DialogIntereface by passing the game's requests for payment, ads, exit, toasts and
 * dialogs to the shared MainActivityrt.unity object and to MainActivityrt's static helpers.
 * initSDK copies the channel name and SIM id into GameMain's static flags. isAD and isAD_Pause
 * read config values from the same object to decide whether ads may show. Exit, payment and pause
 * are posted to MainActivityrt.me.handler, and payment and ad callbacks report their results back
 * to the game through Message. Many interface methods are empty or return fixed values.
 */
package com.selrelio.ralsalix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.selrelio.ultramanfly.DialogIntereface;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.my.Message;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeDilog implements DialogIntereface {

	/**
	 * Dialog ids passed to MainActivityrt.getDialog; within this class only DIALOG_TOAST,
	 * DIALOG_DUIHUAN and DIALOG_SETNAME are requested.
	 */
	final int DIALOG_ABOUT = 0;
	final int DIALOG_HELP = 1;
	final int DIALOG_SEND = 2;
	final int DIALOG_MUSIC = 3;
	final int DIALOG_EXIT = 4;
	final int DIALOG_TOAST = 5;
	final int DIALOG_DUIHUAN = 6;
	final int DIALOG_SETNAME = 7;
	final int DIALOG_PAUSE = 8;
	private static final int DIALOG_STARTLOAD = 9;
	private static final int DIALOG_ENDLOAD = 10;
	/**
	 * Static, so every instance shares them and the last getToast call overwrites the previous
	 * text and duration.
	 */
	static int time;
	static String toastInfo;
	static String sendInfo;

	@Override
	public void initSDK() {
		// A SIM id of 0 sets isjidi and -1 sets isDiSanFang; any other value leaves both false.
		GameMain.isjidi = (MainActivityrt.unity.getSimID() == 0);
		GameMain.isDiSanFang = (MainActivityrt.unity.getSimID() == -1);
		// isExit is the inverse of exitGameShow: it is true when that call returns false.
		GameMain.isExit = !MainActivityrt.unity.exitGameShow();
		GameMain.isdianxin = MainActivityrt.unity.getName().equals("ctcc");
		GameMain.isyidong = MainActivityrt.unity.getName().equals("cmcc");
		GameMain.isLT = MainActivityrt.unity.getName().equals("cucc");
		GameMain.xiaomi = MainActivityrt.unity.getName().equals("mi");
		// Any of cucc, ctcc or cmcc switches payType to PAY_A, which isAD later checks to return
		// false; other names leave payType at whatever it already was.
		if (MainActivityrt.unity.getName().equals("cucc") || MainActivityrt.unity.getName().equals("ctcc") || MainActivityrt.unity.getName().equals("cmcc")) {
			GameMain.payType = GameMain.PAY_A;
		}
		GameMain.suogou = MainActivityrt.unity.getName().equals("sougou");
	}

	@Override
	public void exit() {
		// Posted to the activity's handler, so the exit prompt runs on the handler's thread and
		// not on the caller's.
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivityrt.unity.exitGame(new UnityExitCallback() {
					@Override
					public void exit() {
						// Record slot 0 is written before finish and System.exit so the save
						// completes before the process ends.
						GRecord.writeRecord(0, null);
						MainActivityrt.me.finish();
						System.exit(0);
					}

					// Cancelling leaves the game running with no state changed.
					@Override
					public void cancel() {

					}
				});

			}
		});
	}

	@Override
	public boolean isMusicEnable() {
		return false;
	}

	@Override
	public void about() {

	}

	@Override
	public void help() {

	}

	@Override
	public void sendMessage(final int id) {
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				// The first argument is always 99 and the caller's id is passed as the pay index.
				// Failure and cancel both call Message.fail, so the game treats them alike; only
				// the toast text differs.
				MainActivityrt.unity.pay(99, id, new UnityPayCallback() {
					@Override
					public void paySuccess(int payIndex) {
						Message.success();
					}

					@Override
					public void payFail(int payIndex, String reason) {
						Message.fail();
						Toast.makeText(MainActivityrt.me, "购买失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void payCancel(int payIndex) {
						Message.fail();
						Toast.makeText(MainActivityrt.me, "购买取消", Toast.LENGTH_SHORT).show();
					}
				});

			}
		});
	}

	/**
	 * Rounds half up: at density 3.0, 54 dp gives (int)(162 + 0.5) = 162 px.
	 */
	private int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void showBanner(int type) {
		// Sets the banner container's top margin to screen height h minus 54 dp and its bottom
		// margin to 54 dp. With h = 1920 at density 3.0 that is top 1758 and bottom 162.
		MainActivityrt.me.params.setMargins( 0, MainActivityrt.me.h - dp2px(MainActivityrt.me,54),  0,dp2px(MainActivityrt.me,54));

		// Every banner callback is empty, so banner outcomes are never reported to the game.
		UnityAdCallback adCallBack = new UnityAdCallback() {

			@Override
			public void failed(String error) {

			}

			@Override
			public void completed() {

			}

			@Override
			public void close() {

			}

			@Override
			public void click() {

			}

		};
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activity", MainActivityrt.me);
		map.put("container", MainActivityrt.blank);
		map.put("gdt", type);
		// Slot 0 is the banner slot; clearBanner dismisses the same slot.
		MainActivityrt.unity.showAd(0, map, adCallBack);
	}

	@Override
	public boolean isAD_Pause() {
		// isdefaultAD forces true before any config is read.
		if (GameMain.isdefaultAD)
			return true;
		boolean isAd = true;
		int ad360 = 0;
		// A missing key leaves its value at 0; a present key with non-numeric text makes parseInt
		// throw.
		if (MainActivityrt.unity.getConfig("ad360") != null)
			ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
		String adName = MainActivityrt.unity.getAdName();
		// A null ad name or the name none means no ads.
		if (adName != null && !adName.equals("none")) {
			int gdt = 0;
			if (MainActivityrt.unity.getConfig("gdt") != null) {
				gdt = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
			}
			// The block is skipped, leaving isAd true, when the channel is sougou2 and ad360 or
			// gdt is 1, or when the channel is sougou and gdt is 1. Example: channel sougou with
			// gdt 1 returns true whatever the ad name is.
			if ((!MainActivityrt.unity.getName().equals("sougou2") || ad360 != 1 && gdt != 1)
					&& (!MainActivityrt.unity.getName().equals("sougou") || gdt != 1)) {
				// For ad names gdt and gdt3 the gdt value replaces ad360 as the deciding number.
				if ((adName.equals("gdt") || adName.equals("gdt3")) && MainActivityrt.unity.getConfig("gdt") != null)
					ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
				// Names containing _gdt return true at once when gdt is 1. Otherwise ad360 is read
				// again from its own key, so the gdt value does not carry over.
				if (adName.contains("_gdt")) {
					if (MainActivityrt.unity.getConfig("gdt") != null) {
						ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
						if (ad360 == 1)
							return true;
					}
					if (MainActivityrt.unity.getConfig("ad360") != null)
						ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
				}
				// Only the value 1 enables ads. Example: a _gdt name with gdt 0 and ad360 1 gives
				// true.
				isAd = ad360 == 1;
			}
		} else {
			isAd = false;
		}
		return isAd;
	}

	@Override
	public boolean isPopAd_Pause() {
		// Pop-up ads also require payWay 2.
		return isAD_Pause() && GameMain.payWay == 2;
	}

	@Override
	public boolean isAD() {
		if (GameMain.isdefaultAD)
			return true;
		if (GameMain.payType == GameMain.PAY_A) // A 计费不显示广告
			return false;
		// Follows the same rules as isAD_Pause, except that PAY_A channels return false above and
		// ad360 is never read from config before the channel test below.
		boolean isAd = true;
		int ad360 = 0;
		String adName = MainActivityrt.unity.getAdName();
		if (adName != null && !adName.equals("none")) {

			int gdt = 0;
			if (MainActivityrt.unity.getConfig("gdt") != null) {
				gdt = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
			}
			// ad360 is still 0 here, so for sougou2 only gdt 1 skips the block and returns true.
			if ((!MainActivityrt.unity.getName().equals("sougou2") || ad360 != 1 && gdt != 1)
					&& (!MainActivityrt.unity.getName().equals("sougou") || gdt != 1)) {
				if ((adName.equals("gdt") || adName.equals("gdt3")) && MainActivityrt.unity.getConfig("gdt") != null)
					ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
				if (adName.contains("_gdt")) {
					if (MainActivityrt.unity.getConfig("gdt") != null) {
						ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
						if (ad360 == 1)
							return true;
					}
					if (MainActivityrt.unity.getConfig("ad360") != null)
						ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
				}
				isAd = ad360 == 1;
			}
		} else {
			isAd = false;
		}

		return isAd;
	}

	public boolean isAdMessage() {
		String adName = MainActivityrt.unity.getAdName();
		// Returns false only for the ad names oppo and oppo_gdt.
		return (!adName.equals("oppo") && !adName.equals("oppo_gdt"));
	}

	@Override
	public boolean isPopAd() {
		return isAD() && GameMain.payWay == 2;
	}

	@Override
	public void clearBanner() {
		MainActivityrt.unity.dismissAd(0);
	}

	@Override
	public void sendGuangGao(int id, int gdt, int ggTime, String videoType) {
	
		// ggTime 1 selects ad type 2 and adds the video key; any other ggTime keeps type 1 without
		// it.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activity", MainActivityrt.me);
		map.put("container", MainActivityrt.me);
		map.put("gdt",gdt );
		int ad_type = 1;
		if (ggTime == 1){
			ad_type = 2;
			map.put("video",videoType );
		}
		UnityAdCallback adCallBack = null;

		// Both callback variants report click as success_gg, close as CanCel_gg and failure as
		// fail_gg, and ignore completed.
		switch (ad_type) {

		case 1:
			adCallBack = new UnityAdCallback() {

				@Override
				public void failed(String error) {
					Message.fail_gg();
				}

				@Override
				public void completed() {

				}

				@Override
				public void close() {
					Message.CanCel_gg();

				}

				@Override
				public void click() {
					Message.success_gg();

				}

			};
			break;

		case 2:
			adCallBack = new UnityAdCallback() {

				@Override
				public void failed(String error) {
					Message.fail_gg();
				}

				@Override
				public void completed() {

				}

				@Override
				public void close() {
					Message.CanCel_gg();

				}

				@Override
				public void click() {
					Message.success_gg();

				}

			};
			break;

		case 3:
			map.put("rect",new float[]{0,0,0,0});
			break;
		}
		MainActivityrt.unity.showAd(ad_type, map, adCallBack);
	}

	@Override
	public void getToast(String info, int time) {
		// The static fields are filled before DIALOG_TOAST is requested.
		this.toastInfo = info;
		this.time = time;
		MainActivityrt.getDialog(DIALOG_TOAST);
	}

	@Override
	public void getEventCount(String str) {

	}

	@Override
	public void moreGame() {
		MainActivityrt.unity.moreGame();
		
	}

	// 开启礼包界面
	@Override
	public void getActiveGift() {
		MainActivityrt.getDialog(DIALOG_DUIHUAN);
	}

	@Override
	public void getNoticeUrl(String url) {
		MainActivityrt.IntentUrl(url);
	}

	// 获取游戏的版本号
	@Override
	public String getVersion() {
		// Used when the package lookup fails. The result always gets a v prefix, so versionName
		// 2.3 gives v2.3.
		String version = "1.1";

		try {
			PackageInfo info = MainActivityrt.me.getPackageManager().getPackageInfo(MainActivityrt.me.getPackageName(), 0);
			// 当前应用的版本名称
			version = info.versionName;
			// 当前版本的版本号
			int versionCode = info.versionCode;
			// 当前版本的包名
			String packageNames = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return "v" + version;

	}

	@Override
	public void setUserName() {
		MainActivityrt.getDialog(DIALOG_SETNAME);
	}

	@Override
	public void supplyWithDie() {
	}

	@Override
	public boolean sound() {
		return false;
	}

	@Override
	public void wdjLoggin() {

	}

	@Override
	public void wdjLeaderBoard(int score) {
		// Only score 8 calls kefu on the activity; every other score does nothing.
		if (score == 8) {
			MainActivityrt.me.kefu();
		}

	}

	@Override
	public void startLevel() {
	}

	// 闯关成功
	@Override
	public void finishLevel() {

	}

	// 闯关失败
	@Override
	public void failLevel() {

	}

	@Override
	public void TDEvent1(int order) {
		MainActivityrt.TDPost(order);

	}

	@Override
	public void pause() {
		// Posted to the handler, like exit and payment.
		MainActivityrt.me.handler.post(new Runnable() {
			public void run() {
				MainActivityrt.unity.pause();
			}
		});

	}

	@Override
	public void resume() {
	}

	@Override
	public void startLoading() {

	}

	@Override
	public void endLoading() {

	}

	@Override
	public void exitAlwaysDo() {

	}

	@Override
	public void cast() {
	}

	@Override
	public String getChanelID() {
		return null;
	}

	@Override
	public void showAlter() {
	}

	@Override
	public String[] initSGManager() {
		// XiaXing reads the config, fills the GameMain and JiFei fields and returns the four
		// values it collects.
		return XiaXing.initSGManager();
	}

	@Override
	public int getSimId() {
		// Always 0, whatever SIM id initSDK read.
		return 0;
	}

	@Override
	public String getSonggeChannel() {
		return MainActivityrt.getSonggeChannel();
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		System.out.println("============pay_request_ids=============" + (MainActivityrt.me.getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE).getAll()));
		// Logs the pay_request_ids store but returns every entry of the lost_order store, cast to
		// a String map.
		return (Map<String, String>) MainActivityrt.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).getAll();
	}

	@Override
	public void delete(String key) {
		// Removes one lost_order entry by key; commit writes it synchronously.
		MainActivityrt.me.getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit().remove(key).commit();
	}

}
