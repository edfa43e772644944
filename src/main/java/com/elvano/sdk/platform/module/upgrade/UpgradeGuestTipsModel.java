package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;

/**
 * 游客升级提示页面
 */
public class UpgradeGuestTipsModel extends PageModule {

	public UpgradeGuestTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
	}
}
