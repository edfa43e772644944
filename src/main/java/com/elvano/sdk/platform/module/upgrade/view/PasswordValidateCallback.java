/*
 * Gets the trimmed account and the raw password after the account upgrade view has checked that
 * neither is empty.
 */
package com.elvano.sdk.platform.module.upgrade.view;

/**
 * 升级账号时提交账号密码
 */
public interface PasswordValidateCallback {

	void onValidate(String account, String password);
}
