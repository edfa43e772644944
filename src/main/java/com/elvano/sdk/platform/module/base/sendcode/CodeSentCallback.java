/*
 * Records the new key on the page and starts its countdown.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.common.util.PrefsUtil;
import com.elvano.sdk.platform.constants.AppConstants;

/**
 * 验证码已发送：记下凭证与发送时间，开始倒计时
 */
class CodeSentCallback extends ResultCallback<String> {

	final SendCodeModel model;

	CodeSentCallback(SendCodeModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(String mobileCodeKey) {
		model.mobileCodeKey = mobileCodeKey;
		// Stores the send time in seconds, the same unit secondsLeft subtracts, under a name built
		// from the key, so each new key starts its own 60-second wait.
		PrefsUtil.putLong(model.activity, AppConstants.captchaTimeKey + mobileCodeKey, System.currentTimeMillis() / 1000,
				true);
		model.tick();
	}
}
