package com.elvano.sdk.platform.module.pay;

/**
 * Base64 编解码
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		return null;
	}

	public static byte[] decode(String data) {
		return null;
	}
}
