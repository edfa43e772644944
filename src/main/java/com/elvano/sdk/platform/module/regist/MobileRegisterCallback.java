/*
 * Handles the mobile registration reply. On success it logs in with the returned account name and
 * password; otherwise it shows the reason and records a failure event.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;

/**
 * 手机注册结果回调：成功后用服务器给的账号与初始密码登录
 */
class MobileRegisterCallback extends ProgressRequestCallback<RegistResponse> {

	final RegistManager manager;

	final Context context;

	/**
	 * dialogContext goes to the superclass along with the message, while context is used for
	 * toasts, events and the follow-up login.
	 */
	MobileRegisterCallback(RegistManager manager, Context dialogContext, String message, Context context) {
		super(dialogContext, message);
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		RegistResponse response = (RegistResponse) o;
		if (null == response) {
			ToastUtil.showToast(context, "服务器返回数据异常");
			// A missing reply is recorded with status 0, since there is no server status to
			// report.
			AnalyticsUtil.trackEvent(context, "YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 2);
		} else if (response.isSuccess()) {
			UiManager.getInstance().loginRequest(context, response.getUsername(), response.getPassword(), true, 2);
		} else {
			ToastUtil.showToast(context, response.getDesc());
			AnalyticsUtil.trackEvent(context, "YZSDK_RegisterFailed", "注册失败", response.getStatus(), response.getDesc(), 2);
		}
	}
}
