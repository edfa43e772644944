package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;

/**
 * 游客升级成功页面
 */
public class UpgradeGuestSuccessModel extends PageModule {

	public UpgradeGuestSuccessModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}
}
