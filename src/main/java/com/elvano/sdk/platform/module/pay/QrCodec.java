/*
 * Decodes scanned QR text from Base64 and gives null for null or malformed input instead of
 * throwing.
 */
package com.elvano.sdk.platform.module.pay;

import android.util.Base64;

/**
 * 扫码结果解码：二维码内容是 Base64 文本，还原为电脑端登录凭据的字节，不是 Base64 时为 null
 */
public final class QrCodec {

	private QrCodec() {
	}

	public static byte[] decode(String content) {
		if (content == null) {
			return null;
		}
		try {
			return Base64.decode(content, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
