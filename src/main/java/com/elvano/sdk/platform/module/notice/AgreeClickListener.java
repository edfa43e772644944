/*
 * Records consent in preferences and closes the agreement page.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.PrefsUtil;

/**
 * 同意协议：记下已读和协议版本，为登录而打开时继续登录
 */
class AgreeClickListener implements View.OnClickListener {

	final UserAgreementModel model;

	AgreeClickListener(UserAgreementModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		PrefsUtil.putBoolean(model.activity, "isRead", true);
		if (model.config != null) {
			// The config's desc is stored as the agreed version, which UserAgreementModel compares
			// on its next open.
			PrefsUtil.putString(model.activity, "privacyVersion", model.config.getDesc());
		}
		// The page closes first, and then the same activity is passed on to continue.
		model.activity.finish();
		if (model.beforeLogin) {
			SdkManager.getInstance().readAfterLogin(model.activity);
		}
	}
}
