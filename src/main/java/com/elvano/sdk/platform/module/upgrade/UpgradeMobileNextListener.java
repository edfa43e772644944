/*
 * Validates the mobile upgrade page before moving to code verification. For a guest upgrade, the
 * password must be non-empty and free of the characters CommonUtil rejects. It is then kept in the
 * static UpgradeMobileModel.password. The inherited submit checks the mobile format and calls
 * onSuccess, which opens the captcha page with the current account's username and session id, then
 * finishes this page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.upgrade.view.MobileCodeCallback;

/**
 * 手机升级页点击下一步：游客需设置合规的密码，手机号有效时打开验证码页面
 */
class UpgradeMobileNextListener extends MobileCodeCallback implements View.OnClickListener {

	final UpgradeMobileModel model;

	UpgradeMobileNextListener(UpgradeMobileModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (model.passwordInput != null) {
			String password = model.passwordInput.getText().toString();
			if (TextUtils.isEmpty(password)) {
				ToastUtil.showToast(model.activity, "请设置登录密码");
				return;
			}
			if (CommonUtil.containsIllegalChars(password)) {
				ToastUtil.showToast(model.activity, "密码不能包含空格键、双引号、单引号");
				return;
			}
			// Kept statically because the captcha page is a separate model that reads it at submit
			// time; unlike the mobile, the password is not trimmed.
			UpgradeMobileModel.password = password;
		}
		// Trimmed first, so " 12345678901 " passes the format check as "12345678901".
		submit(model.activity, model.mobileInput.getText().toString().trim());
	}

	@Override
	public void onSuccess(String mobile) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		UpgradeManager.getInstance().openCaptcha(model.activity, accounts.getUsername(), mobile,
				accounts.getSessionId(), model.type);
		model.activity.finish();
	}
}
