package com.elvano.sdk.platform.third;

import android.app.Activity;

/**
 * 扫码登录的二维码扫描入口
 */
public final class QrScanner {

	private QrScanner() {
	}

	public static void start(Activity activity) {
	}
}
