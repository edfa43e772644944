package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;

/**
 * 账号升级页面
 */
public class UpgradeAccountModel extends PageModule {

	public UpgradeAccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}
}
