/*
 * Receives account registration input that AccountView has already checked.
 */
package com.elvano.sdk.platform.module.regist.view;

/**
 * 账号注册提交
 */
public interface AccountListener {

	void onSubmit(String username, String password, String captcha, String captchaKey);
}
