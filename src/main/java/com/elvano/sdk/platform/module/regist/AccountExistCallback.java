/*
 * Receives the result of the account-existence check started by SubmitListener. Only when the
 * username is free does it pass the stored form values on to the page's register request;
 * otherwise it shows a toast.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class AccountExistCallback extends ResultCallback<AccountStatus> {

	final SubmitListener listener;

	final String username;

	final String password;

	final String captcha;

	final String captchaKey;

	/**
	 * Captures the submitted form values at submit time, so they are still available when the
	 * asynchronous check answers.
	 */
	AccountExistCallback(SubmitListener listener, String username, String password, String captcha, String captchaKey) {
		this.listener = listener;
		this.username = username;
		this.password = password;
		this.captcha = captcha;
		this.captchaKey = captchaKey;
	}

	@Override
	public void onResult(AccountStatus accountStatus) {
		// 如果不存在账号则调用注册
		if (!accountStatus.isExist()) {
			listener.model.register(username, password, captcha, captchaKey);
		} else {
			ToastUtil.showToast(listener.model.activity, "账号已存在");
		}
	}
}
