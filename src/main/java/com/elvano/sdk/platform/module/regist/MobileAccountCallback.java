/*
 * Routes the user after a mobile-number type check: type 0 opens the SMS captcha registration page
 * for that number, and any other type opens login prefilled with it. In both cases the current
 * mobile page's activity is finished.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.login.LoginManager;

class MobileAccountCallback extends ResultCallback<AccountStatus> {

	final MobileSubmitListener listener;

	final String mobile;

	MobileAccountCallback(MobileSubmitListener listener, String mobile) {
		this.listener = listener;
		this.mobile = mobile;
	}

	@Override
	public void onResult(AccountStatus result) {
		if (result.getType() == 0) {// 可注册
			RegistManager.getInstance().openCaptchaPage(listener.model.activity, mobile);
		} else {
			LoginManager.getInstance().openLogin(listener.model.activity, mobile);
		}
		listener.model.activity.finish();
	}
}
