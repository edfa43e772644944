/*
 * Shows the guest upgrade success view for the account named in the intent extra; its close action
 * goes to UpgradeGuestSuccessCloseListener, which holds this model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.upgrade.view.UpgradeGuestSuccessView;

/**
 * 游客升级成功页面
 */
public class UpgradeGuestSuccessModel extends PageModule {

	public UpgradeGuestSuccessModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		activity.setContentView(new UpgradeGuestSuccessView(activity, intent.getStringExtra(AppConstants.accountKey),
				new UpgradeGuestSuccessCloseListener(this)));
	}
}
