/*
 * Receives the registration form submit and starts the username check; registration itself happens
 * later in AccountExistCallback, and only if the name is free.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.regist.view.AccountListener;

/**
 * 提交注册信息
 *
 */
class SubmitListener implements AccountListener {

	final RegistAccountModel model;

	SubmitListener(RegistAccountModel model) {
		this.model = model;
	}

	@Override
	public void onSubmit(String username, String password, String captcha, String captchaKey) {
		RegistManager.getInstance().checkAccount(model.activity, username,
				new AccountExistCallback(this, username, password, captcha, captchaKey));
	}

}
