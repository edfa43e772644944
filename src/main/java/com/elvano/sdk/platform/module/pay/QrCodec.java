package com.elvano.sdk.platform.module.pay;

/**
 * 扫码结果解码
 */
public final class QrCodec {

	private QrCodec() {
	}

	public static byte[] encode(String content) {
		return null;
	}
}
