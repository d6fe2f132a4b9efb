/*
 * Keeps one redeemed flag per code index in a static array, and reads or writes the whole array in
 * index order as part of the save record.
 */
package com.selrelio.ultramanfly.jiHuoMa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Activation codes. No code list or check is part of this project, so every code is refused.
 * The "already redeemed" flags are kept per code index and saved in the record (GRecord).
 */
public class GSecretUtil {
	/** One flag per code index (legacy groups reach 89); the record holds exactly this many. */
	private static final boolean[] giftGet = new boolean[100];

	/** Index of an issued code, or -1 when the code is not valid: no codes are issued, so always -1. */
	public static int checkNum(String code) {
		return -1;
	}

	public static boolean isGiftGet(int index) {
		// The index must be 0 to 99; any other value throws ArrayIndexOutOfBoundsException.
		return giftGet[index];
	}

	public static void setGiftGet(int index) {
		giftGet[index] = true;
	}

	/** Reads what writeGiftGet writes: giftGet.length booleans in order. */
	public static void readGiftGet(DataInputStream dis) throws IOException {
		for (int i = 0; i < giftGet.length; i++) {
			// If fewer than 100 bytes remain here, readBoolean throws EOFException.
			giftGet[i] = dis.readBoolean();
		}
	}

	public static void writeGiftGet(DataOutputStream dos) throws IOException {
		for (int i = 0; i < giftGet.length; i++) {
			// writeBoolean writes one byte per flag, 100 bytes in all.
			dos.writeBoolean(giftGet[i]);
		}
	}
}
