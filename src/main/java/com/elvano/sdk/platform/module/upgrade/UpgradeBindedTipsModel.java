package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;

/**
 * 账号已绑定手机的提示页面
 */
public class UpgradeBindedTipsModel extends PageModule {

	public UpgradeBindedTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}
}
