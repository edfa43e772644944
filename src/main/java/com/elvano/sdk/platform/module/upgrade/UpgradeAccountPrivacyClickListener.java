/*
 * Opens the privacy page from the account upgrade screen by loading the value of ConfigManager's
 * privacy entry in a web view. If that entry is null, the click does nothing.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

class UpgradeAccountPrivacyClickListener implements View.OnClickListener {

	final UpgradeAccountModel model;

	UpgradeAccountPrivacyClickListener(UpgradeAccountModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		InitConfig privacyConfig = ConfigManager.getInstance()
				.getPrivacyConfig();
		if (null != privacyConfig) {
			UiManager.getInstance().loadWeb(model.activity,
					privacyConfig.getValue());
		}

	}

}
