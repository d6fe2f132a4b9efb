/*
 * Forwards activation-code and gift flags to jiHuoMa.GSecretUtil, and checks name and phone form
 * input, returning status codes as strings.
 */
package com.selrelio.ultramanfly.core.util;

/**
 * Activation codes: one implementation (jiHuoMa.GSecretUtil, whose flags are saved with the
 * record); this class forwards to it and adds the activity form checks.
 */
public class GSecretUtil {
	public static int checkNum(String code) {
		return com.selrelio.ultramanfly.jiHuoMa.GSecretUtil.checkNum(code);
	}

	public static boolean isGiftGet(int id) {
		return com.selrelio.ultramanfly.jiHuoMa.GSecretUtil.isGiftGet(id);
	}

	public static void setGiftGet(int id) {
		com.selrelio.ultramanfly.jiHuoMa.GSecretUtil.setGiftGet(id);
	}

	/** "1" empty, "2" characters other than letters (CJK included) and digits, "3" longer than 8, else "0". */
	public static String checkName(String name) {
		if (name == null || name.trim().length() == 0) {
			return "1";
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// Any space, leading and trailing ones included, returns "2", because the trim above
			// serves only the empty test; " ab" gives "2".
			if (!Character.isLetterOrDigit(c)) {
				return "2";
			}
		}
		// The length test runs last, so a name that is too long and contains a symbol reports "2",
		// not "3".
		return name.length() > 8 ? "3" : "0";
	}

	/** "1" empty, "2" not all digits, "3" not 11 digits, else "0". */
	public static String checkPhoneNum(String phone) {
		if (phone == null || phone.trim().length() == 0) {
			return "1";
		}
		for (int i = 0; i < phone.length(); i++) {
			if (phone.charAt(i) < '0' || phone.charAt(i) > '9') {
				return "2";
			}
		}
		// "0123456789" has ten digits and gives "3".
		return phone.length() != 11 ? "3" : "0";
	}
}
