package com.elvano.sdk.platform.module;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;

/**
 * 登录相关页面的入口
 */
public final class UiManager {

	private static UiManager instance;

	private UiManager() {
	}

	public static synchronized UiManager getInstance() {
		if (instance == null) {
			instance = new UiManager();
		}
		return instance;
	}

	public void login(Context context, AccountCallback callback) {
	}

	public void guestLogin(Context context, AccountCallback callback) {
	}

	public void changeAccount(Context context) {
	}

	public void loginRequest(Context context, String username, String password, boolean isRegister, int type) {
	}

	public void readMe(Context context) {
	}

	public void loadWeb(Context context, String url) {
	}
}
