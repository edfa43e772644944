/*
 * Handles clicks on the user-agreement link of the account registration page: it logs the click,
 * then opens the configured agreement value through UiManager.loadWeb. It does nothing more when
 * that config is missing.
 */
package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

/**
 * 用户协议点击监听器
 *
 */
class TermsClickListener implements View.OnClickListener {

	final RegistAccountModel model;

	TermsClickListener(RegistAccountModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		EventLogUtil.logEvent(model.activity, "点击查看用户协议", "userterms");

		InitConfig config = ConfigManager.getInstance().getUserAgreementConfig();
		if (null != config) {
			UiManager.getInstance().loadWeb(model.activity, config.getValue());
		}
	}

}
