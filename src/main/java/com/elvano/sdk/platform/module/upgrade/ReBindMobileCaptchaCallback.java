/*
 * Reacts to a mobile number entered on the re-bind page. It stores the number on the model, logs
 * the click and asks the model to send a verification code to it.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.module.upgrade.view.MobileCodeCallback;

/**
 * 点击更换绑定处理获取验证码
 */
class ReBindMobileCaptchaCallback extends MobileCodeCallback {

	final ReBindMobileModel model;

	ReBindMobileCaptchaCallback(ReBindMobileModel model) {

		this.model = model;
	}

	@Override
	public void onSuccess(String mobile) {

		model.mobile = mobile;
		EventLogUtil.logClick(model.activity, "在更换绑定页点击获取验证码", "clickveri1");
		model.sendCode(mobile);
	}

}
