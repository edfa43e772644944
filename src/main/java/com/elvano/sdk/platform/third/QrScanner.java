/*
 * Opens the scan page by starting SdkActivity with the capture model class and REQUEST_CODE, and
 * keeps the starter's application context in a static field that getContext returns.
 */
package com.elvano.sdk.platform.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;

/**
 * 扫码登录的二维码扫描入口：在 SdkActivity 中打开扫描页，结果回到发起扫码的 Activity，
 * 由游戏交给 SdkManager.onActivityResult
 */
public final class QrScanner {

	/**
	 * SdkManager.onActivityResult 按此请求码读取扫码结果
	 */
	public static final int REQUEST_CODE = 0x100;

	private static Context context;

	private QrScanner() {
	}

	public static void start(Activity activity) {
		// The application context is kept rather than the activity, so the static field holds no
		// reference to the activity; each start call replaces it.
		context = activity.getApplicationContext();
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra(SdkActivity.modelKey, AppConstants.captureModelClass);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 发起扫码的应用，扫码结果在其中确认与提示
	 */
	public static Context getContext() {
		return context;
	}
}
