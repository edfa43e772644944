/*
 * Handles the logout response. Once the progress dialog is closed, any successful response leads
 * to a local logout and the login page reopening.
 */
package com.elvano.sdk.platform.module;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.module.base.response.LoginResponse;

/**
 * 退出登录回调：服务器已无此会话时同样在本地退出
 */
class LogoutCallback extends ProgressRequestCallback<LoginResponse> {

	/**
	 * Kept to pass to UiManager, because the parent's context field is private.
	 */
	final Context context;

	LogoutCallback(Context context, String message) {
		super(context, message);
		this.context = context;
	}

	@Override
	public void onSuccess(Object o) {
		// The response body is not checked, so any reply counts as logged out. A network failure
		// goes to the parent's toast and the user stays logged in.
		super.onSuccess(o);
		// Clears the account, notifies the game and reopens login.
		UiManager.getInstance().onLoggedOut(context);
	}
}
