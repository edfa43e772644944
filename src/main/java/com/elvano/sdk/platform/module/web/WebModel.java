package com.elvano.sdk.platform.module.web;

import android.content.Intent;
import android.webkit.WebView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;

/**
 * 网页页面（充值、协议等）
 */
public class WebModel extends PageModule {

	WebView webView;

	TelDialer telDialer;

	public WebModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}

	void showCloseConfirmDialog(String title, String message) {
	}
}
