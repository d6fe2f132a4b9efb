// Plain stand-in for the outside SDK (not shipped with the project): same names and shapes, no billing or ads.
package com.sg.brironor.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * No billing service, no ads, no server: a purchase answers unpaid, an ad answers failed, the
 * remote config is empty and the channel name has no effect in the game.
 */
public class SGUnity {
	/** Test hook, set only by a test's own call: null (default) = payFail, FALSE = payCancel, TRUE = paySuccess. */
	public static Boolean payAnswer;
	/** Test hook: remote config answered by getConfig (e.g. "bestirAd" = "1"); empty unless a test fills it. */
	public static final Map<String, String> config = new HashMap<String, String>();

	private final WeakReference<Activity> activity;

	public SGUnity(Activity activity, UnityInitCallback callback) {
		this.activity = new WeakReference<Activity>(activity);
		callback.success(); // nothing to initialise
	}

	public void onCreate() {
	}

	public void init() {
	}

	public void login(UnityLoginCallback callback) {
		callback.loginFinish();
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public String getName() {
		return "standalone";
	}

	/** -1: no carrier SIM billing. */
	public int getSimID() {
		return -1;
	}

	public int getSmall() {
		return 0;
	}

	/** false: the game asks exitGame for the exit dialog. */
	public boolean exitGameShow() {
		return false;
	}

	/** Runs on the UI thread: a plain confirm dialog, OK = exit(), Cancel (or back) = cancel(). */
	public void exitGame(final UnityExitCallback callback) {
		Activity a = activity.get();
		if (a == null) return;
		new AlertDialog.Builder(a).setMessage("Exit the game?")
				.setPositiveButton(android.R.string.ok, (d, w) -> callback.exit())
				.setNegativeButton(android.R.string.cancel, (d, w) -> callback.cancel())
				.setOnCancelListener(d -> callback.cancel())
				.show();
	}

	/** No billing service: the purchase fails (see payAnswer). */
	public void pay(int type, int payIndex, UnityPayCallback callback) {
		if (payAnswer == null) callback.payFail(payIndex, "billing unavailable");
		else if (payAnswer) callback.paySuccess(payIndex);
		else callback.payCancel(payIndex);
	}

	public void prePay(int payIndex, Object data) {
	}

	public void resetPay() {
	}

	/** No ads: every request fails at once. */
	public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
		if (callback != null) callback.failed("no ad");
	}

	public void dismissAd(int type) {
	}

	public String getConfig(String key) {
		return config.get(key);
	}

	public String getAdName() {
		return "none";
	}

	public void moreGame() {
	}

	public void pause() {
	}
}
