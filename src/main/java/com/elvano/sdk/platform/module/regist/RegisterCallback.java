/*
 * Handles the account register response. On success it logs the new user straight in with the
 * plain username and password. On failure it shows the captcha field for the stored key, toasts
 * the server description and records an analytics failure event; a null reply is also recorded as
 * a failure.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;

/**
 * 注册结果回调
 *
 */
class RegisterCallback extends ProgressRequestCallback<RegistResponse> {

	final RegistAccountModel model;

	final String username;

	final String password;

	final String captchaKey;

	/**
	 * Holds the plain password that is handed to loginRequest after a successful registration.
	 */
	RegisterCallback(RegistAccountModel model, Context context, String message, String username, String password,
			String captchaKey) {
		super(context, message);
		this.model = model;
		this.username = username;
		this.password = password;
		this.captchaKey = captchaKey;
	}

	public void handleResponse(RegistResponse response) {

		// The superclass hook runs before the null check, so it also sees a null reply.
		super.onSuccess(response);
		if (null == response) {
			ToastUtil.showToast(model.activity, "服务器返回数据异常");
			AnalyticsUtil.trackEvent(model.activity, "YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 1);
			return;
		}

		if (response.isSuccess()) {
			UiManager.getInstance().loginRequest(model.activity, username, password, true, 1);

		} else {
			model.accountView.showCaptcha(captchaKey);
			ToastUtil.showToast(model.activity, response.getDesc());
			AnalyticsUtil.trackEvent(model.activity, "YZSDK_RegisterFailed", "注册失败", response.getStatus(),
					response.getDesc(), 3);
		}
	}

	@Override
	public void onSuccess(Object o) {
		handleResponse((RegistResponse) o);
	}
}
