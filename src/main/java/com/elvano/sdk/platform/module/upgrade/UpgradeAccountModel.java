/*
 * Builds the account upgrade page, prefilling the account input with the intent's mobile extra.
 * Submission goes to UpgradeAccountRegisterListener. The terms and privacy link texts are only
 * created when their listeners are set, right after the view.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.upgrade.view.UpgradeAccountView;

/**
 * 账号升级页面
 */
public class UpgradeAccountModel extends PageModule {

	public UpgradeAccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		UpgradeAccountView view = new UpgradeAccountView(activity, intent.getStringExtra(AppConstants.mobileKey),
				new UpgradeAccountRegisterListener(this));
		view.setTermsListener(new UpgradeAccountTermsClickListener(this));
		view.setPrivacyListener(new UpgradeAccountPrivacyClickListener(this));
		activity.setContentView(view);
	}
}
