/*
 * Reloads the captcha image from the refresh endpoint and keeps the same captchaKey.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.view.View;

import com.elvano.sdk.platform.constants.ApiUrls;

/**
 * 点击图形验证码换一张
 */
class CaptchaRefreshListener implements View.OnClickListener {

	final AccountView view;

	CaptchaRefreshListener(AccountView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.loadCaptcha(ApiUrls.refreshCaptchaUrl);
	}
}
