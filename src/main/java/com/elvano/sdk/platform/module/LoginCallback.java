/*
 * Handles login and register-login responses. The progress dialog is closed first. A null or
 * unsuccessful response shows a toast and leaves the page open for another try. On success the
 * response is handed to UiManager to store the account and notify the game, and a success event is
 * tracked.
 */
package com.elvano.sdk.platform.module;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.response.LoginResponse;

/**
 * 登录回调：成功保存账号，失败提示服务器返回的信息，页面保留
 */
class LoginCallback extends ProgressRequestCallback<LoginResponse> {

	/**
	 * Kept for toasts and the UiManager call, because the parent's context field is private.
	 */
	final Context context;

	/**
	 * Value stored as the account's password on success: the MD5 for a password login, or "" for a
	 * guest login.
	 */
	final String password;

	/**
	 * Chooses between the register-success and login-success event names.
	 */
	final boolean isRegister;

	/**
	 * Sent as the "step" field of the success event; guest login passes 0.
	 */
	final int type;

	LoginCallback(Context context, String message, String password, boolean isRegister, int type) {
		super(context, message);
		this.context = context;
		this.password = password;
		this.isRegister = isRegister;
		this.type = type;
	}

	@Override
	public void onSuccess(Object o) {
		// Closes the progress dialog before any other work.
		super.onSuccess(o);
		// The result is cast to the login response type; a null result is handled just below.
		LoginResponse response = (LoginResponse) o;
		// A body that could not be parsed gives null here and only shows a toast; the game is not
		// notified.
		if (response == null) {
			ToastUtil.showToast(context, "服务器返回数据异常");
		} else if (!response.isSuccess()) {
			ToastUtil.showToast(context, response.getDesc());
		} else {
			// Stores the account and finishes the login page before the event is tracked.
			UiManager.getInstance().onLoggedIn(context, response, password);
			// Example: a register login with type 2 sends "YZSDK_RegisterSuccess" with name
			// "注册并登录" and step 2.
			AnalyticsUtil.trackEvent(context, isRegister ? "YZSDK_RegisterSuccess" : "YZSDK_LoginSuccess",
					isRegister ? "注册并登录" : "登录成功", type);
		}
	}
}
