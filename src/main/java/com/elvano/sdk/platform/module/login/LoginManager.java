package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.OnGuestModeFCMResultListener;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.UiManager;

/**
 * 登录、实名认证、防沉迷与扫码登录
 */
public final class LoginManager {

	private static LoginManager instance;

	private LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * 打开账号登录页，mobile 不为空时预填
	 */
	public void openLogin(Context context, String mobile) {
		Intent intent = new Intent();
		intent.putExtra(AppConstants.mobileKey, mobile);
		UiManager.openPage(context, AppConstants.accountModelClass, intent);
	}

	public void queryRealName(Context context, RealNameCallback callback) {
	}

	public void authenticate(Context context, String name, String cardId, ExtRealNameCallback callback) {
	}

	public void setRealNameCallback(RealNameCallback callback) {
	}

	public void showAuthentication(Context context, String closable) {
	}

	public void showRealName(Context context) {
	}

	public void checkGuestFcm(Context context, OnGuestModeFCMResultListener listener) {
	}

	public boolean isAdEnabled() {
		return false;
	}

	public boolean isRealNameRequired() {
		return false;
	}

	public boolean isFcmRequired() {
		return false;
	}

	public void checkFcm(Context context, String amount, FcmCheckListener listener) {
	}

	public void showFcmDialog(Context context) {
	}

	public void handleScanResult(String content) {
	}

	public void onScanFailed() {
	}
}
