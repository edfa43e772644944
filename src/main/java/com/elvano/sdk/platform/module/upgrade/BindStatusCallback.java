/*
 * Completes UpgradeManager.checkBindStatus. It copies the looked-up bind state onto the prepared
 * BindInfo and passes that BindInfo to the caller's callback. For a missing account the callback
 * gets null and false instead, and a toast is shown.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Context;

import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class BindStatusCallback extends ResultCallback<AccountStatus> {

	final UpgradeManager manager;

	final BindInfo info;

	final BindCallback callback;

	final Context context;

	BindStatusCallback(UpgradeManager manager, BindInfo info,
			BindCallback callback, Context context) {
		this.manager = manager;
		this.info = info;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onSuccess(AccountStatus accountStatus) {
		if (accountStatus.isExist()) {
			if (accountStatus.hasBind()) {
				info.setBind(true);
			} else {
				info.setBind(false);
			}
			// The second argument repeats the flag just set, so an existing but unbound account is
			// reported as false with its info.
			callback.onComplete(info, info.isBind());
		} else {
			callback.onComplete(null, false);
			ToastUtil.showToast(context, "账号不存在");
		}
	}

}
