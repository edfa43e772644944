/*
 * Checks the looked-up status of the new mobile on the re-bind page. A mobile already bound to an
 * account only gets a toast. Otherwise SendCodeManager sends a code to it under the model's mobile
 * code key, and ReBindSendCodeCallback handles the reply.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeManager;

/**
 * 点击更换绑定手机号处理
 */
class ReBindMobileStatusCallback extends ResultCallback<AccountStatus> {

	final ReBindMobileModel model;

	final String mobile;

	ReBindMobileStatusCallback(ReBindMobileModel model, String mobile) {

		this.model = model;
		this.mobile = mobile;
	}

	@Override
	public void onSuccess(AccountStatus accountStatus) {

		if (accountStatus.hasBind()) {
			ToastUtil.showToast(model.activity, "该手机号已被绑定");
		} else {
			SendCodeManager.getInstance().sendCode(model.activity, mobile,
					model.mobileCodeKey, new ReBindSendCodeCallback(this));
		}
	}
}
