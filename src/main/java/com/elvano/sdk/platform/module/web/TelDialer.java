/*
 * Hands a number to the system dialer as a URI prefixed with PayWebViewClient.TEL_PREFIX; a
 * failure to start the dialer is logged and the call returns normally.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvano.android.framework.util.LogUtils;

/**
 * 拨打网页中给出的电话号码：打开拨号界面，由用户确认拨出
 */
class TelDialer {

	final Activity activity;

	TelDialer(Activity activity) {
		this.activity = activity;
	}

	void tel(String number) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(PayWebViewClient.TEL_PREFIX + number)));
		} catch (Exception e) {
			LogUtils.e("can not dial " + number + " " + e);
		}
	}
}
