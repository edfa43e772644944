/*
 * Handles the reply to the scan-login authorisation request that QrLoginConfirmClickListener
 * sends.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.LoginResponse;

/**
 * 扫码登录授权回调：提示服务器的答复并关闭确认框
 */
class QrAuthCallback extends ProgressRequestCallback<LoginResponse> {

	final Activity activity;

	QrAuthCallback(Activity activity, String message) {
		super(activity, message);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		LoginResponse response = (LoginResponse) o;
		// A null reply leaves the page open, and both of its buttons still work.
		if (response == null) {
			ToastUtil.showToast(activity, "服务器返回数据异常");
			return;
		}
		// The server's description is shown and the page closes whether or not the reply reports
		// success.
		ToastUtil.showToast(activity, response.getDesc());
		activity.finish();
	}
}
