/*
 * Finishes the register step of the account upgrade page. If the chosen name does not exist yet,
 * changeAccount runs with type 2, an empty mobile code key and isMobileUpgrade false. A name that
 * already exists only shows a toast.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class UpgradeAccountExistCallback extends ResultCallback<AccountStatus> {

	final UpgradeAccountRegisterListener parent;

	final String mobile;

	final String password;

	UpgradeAccountExistCallback(UpgradeAccountRegisterListener parent,
			String mobile, String password) {
		this.parent = parent;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public void onSuccess(AccountStatus accountStatus) {
		if (!accountStatus.isExist()) {
			UpgradeManager.getInstance().changeAccount(parent.model.activity,
					mobile, password, "", 2, false);
		} else {
			ToastUtil.showToast(parent.model.activity, "账号已存在");
		}
	}

}
