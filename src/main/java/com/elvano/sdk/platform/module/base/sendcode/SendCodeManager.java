package com.elvano.sdk.platform.module.base.sendcode;

import android.app.Activity;

/**
 * 发送短信验证码
 */
public final class SendCodeManager {

	private static SendCodeManager instance;

	private SendCodeManager() {
	}

	public static synchronized SendCodeManager getInstance() {
		if (instance == null) {
			instance = new SendCodeManager();
		}
		return instance;
	}

	public void sendCode(Activity activity, String mobile, String mobileCodeKey, ResultCallback<String> callback) {
	}
}
