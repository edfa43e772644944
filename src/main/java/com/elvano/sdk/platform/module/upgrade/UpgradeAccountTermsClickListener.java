/*
 * Opens the terms page from the account upgrade screen by loading the value of ConfigManager's
 * terms entry in a web view; a null entry makes the click do nothing.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

class UpgradeAccountTermsClickListener implements View.OnClickListener {

	final UpgradeAccountModel model;

	UpgradeAccountTermsClickListener(UpgradeAccountModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		InitConfig termsConfig = ConfigManager.getInstance().getTermsConfig();
		if (null != termsConfig) {
			UiManager.getInstance().loadWeb(model.activity,
					termsConfig.getValue());
		}
	}

}
