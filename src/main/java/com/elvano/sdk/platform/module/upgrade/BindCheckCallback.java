/*
 * Handles the account lookup started by UpgradeManager.upgradeWithType and picks the next step. If
 * the account is missing, any bind callback gets null and false, and a toast is shown. An existing
 * account with no bound mobile opens the mobile upgrade page as type 2. A bound account either
 * reports success to the bind callback or opens the protection tips page with its mobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Context;

import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class BindCheckCallback extends ResultCallback<AccountStatus> {

	final UpgradeManager manager;

	final int type;

	final Accounts accounts;

	final Context context;

	BindCheckCallback(UpgradeManager manager, int type, Accounts accounts,
			Context context) {
		this.manager = manager;
		this.type = type;
		this.accounts = accounts;
		this.context = context;
	}

	@Override
	public void onSuccess(AccountStatus accountStatus) {
		if (accountStatus.isExist()) {
			if (accountStatus.hasBind()) {
				// type is the mode that upgradeWithType received, so startBind always lands here.
				// Every other mode falls through to the protection tips page.
				if (type == UpgradeManager.MODE_BIND_CALLBACK) {
					BindInfo info = new BindInfo(accounts.getUuid(),
							accounts.getUsername(), true);
					if (null != manager.bindCallback) {
						manager.bindCallback.onComplete(info, true);
					}
				} else {
					manager.openProtectTips(context,
							accountStatus.getMobile());
				}
			} else {
				manager.openUpgradeMobile(context, 2);
			}
		} else {
			if (null != manager.bindCallback) {
				manager.bindCallback.onComplete(null, false);
			}
			ToastUtil.showToast(context, "账号不存在");
		}
	}

}
