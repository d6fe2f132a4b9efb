/*
 * Keeps a list of pay codes in memory and mirrors it into the zx preferences under the keys item0,
 * item1 and so on. initData must run first: it opens the preferences and reloads the list. addData
 * appends a code and saves only that newest entry. readData reports every listed code to GMessage
 * as a successful payment and then empties both the list and the preferences.
 */
package com.selrelio.ralsalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.util.GMessage;

public class SharePreSave {
	private static SharedPreferences shPreferences;
	private static Array<String> list = new Array<String>();

	public static void initData(Context context) {
		shPreferences = context.getSharedPreferences("zx", Context.MODE_PRIVATE);

		int size = shPreferences.getAll().size();
		for (int i = 0; i < size; i++) {
			// Assumes keys run without gaps from item0; a missing key loads an empty string.
			list.add(shPreferences.getString("item" + i, ""));
		}

	}

	private static void saveOneData() {
		// Saves only the last entry, at index size minus 1: after the third add it is stored as
		// item2.
		int j = list.size - 1;
		SharedPreferences.Editor editor = shPreferences.edit();
		editor.putString("item" + j, list.get(j));
		editor.commit();
		Log.i("zx", "item" + j);
	}

	private static void removeOneData(int index) {

		SharedPreferences.Editor editor = shPreferences.edit();

		editor.remove("item" + index);

		editor.clear();

		editor.commit();
	}

	public static void readData() {

		System.out.println("list.size:" + list.size);

		if (list != null && list.size > 0) {

			SharedPreferences.Editor editor = shPreferences.edit();

			for (int i = 0; i < list.size; i++) {
				editor.remove("item" + getItemId(list.get(i)));
				// Each code's position in payCode_mm becomes the pay index sent with the success
				// message.
				GMessage.setPayIndex(getItemId(list.get(i)));
				GMessage.sendSuccess();
			}

			list.clear();
			editor.clear();
			editor.commit();
		}
	}

	/**
	 * Returns the code's index in payCode_mm, or -1 when no entry matches.
	 */
	private static int getItemId(String s) {
		for (int i = 0; i < GMessage.payCode_mm.length; i++) {
			if (s.equals(GMessage.payCode_mm[i])) {
				return i;
			}
		}

		return -1;
	}

	public static void addData(String s) {
		list.add(s);
		System.out.println("list:" + list.size);
		saveOneData();
		System.out.println("paycode:" + s);
	}

	public static void removeData(int i) {
		removeOneData(i);
		list.clear();
	}

	public static int getListSize() {
		return list.size;
	}

}
