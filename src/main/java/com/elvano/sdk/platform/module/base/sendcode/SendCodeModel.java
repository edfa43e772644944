package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.MobileCodeKey;

/**
 * 短信验证码页面基类，子类决定验证通过后的操作
 */
public abstract class SendCodeModel extends PageModule {

	protected String mobile;

	public SendCodeModel(SdkActivity activity, Intent intent, int type, String backEvent, String backKey, int step,
			String closeEvent, String closeKey) {
		this.activity = activity;
	}

	protected void setTipText(CharSequence text) {
	}

	protected void setSendEnabled(boolean enabled) {
	}

	protected Intent createMobileIntent() {
		return null;
	}

	public void submitCode(MobileCodeKey mobileCodeKey) {
	}

	public void openServiceAgreement() {
	}

	public void onFirstFailure() {
	}

	public void onSecondFailure() {
	}
}
