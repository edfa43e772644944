/*
 * Converts between bytes and Base64 text using Android's Base64.
 */
package com.elvano.sdk.platform.module.pay;

import android.util.Base64;

/**
 * Base64 编解码
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		// NO_WRAP keeps the output on one line; for example, bytes 1, 2, 3 give "AQID".
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
