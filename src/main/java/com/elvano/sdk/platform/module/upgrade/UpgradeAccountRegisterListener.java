/*
 * Validates the account and password submitted on the account upgrade page. A password that
 * CommonUtil flags for illegal characters is rejected with a toast. Otherwise RegistManager checks
 * the account name, and UpgradeAccountExistCallback continues with the same two values.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.sdk.platform.module.upgrade.view.PasswordValidateCallback;

class UpgradeAccountRegisterListener implements PasswordValidateCallback {

	final UpgradeAccountModel model;

	UpgradeAccountRegisterListener(UpgradeAccountModel model) {
		this.model = model;
	}

	@Override
	public void onValidate(String account, String password) {
		if (CommonUtil.containsIllegalChars(password)) {
			ToastUtil.showToast(model.activity, "密码不能包含空格键、双引号、单引号");
		} else {
			RegistManager.getInstance().checkAccount(model.activity, account,
					new UpgradeAccountExistCallback(this, account, password));
		}
	}

}
