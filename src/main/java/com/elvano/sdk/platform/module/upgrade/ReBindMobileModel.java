package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.upgrade.view.ReBindMobileView;

/**
 * 更换绑定手机页面
 */
public class ReBindMobileModel extends PageModule {

	String mobile;

	String mobileCodeKey;

	ReBindMobileView view;

	public ReBindMobileModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}

	void sendCode(String mobile) {
	}
}
