/*
 * Receives a phone number that MobileView has already checked.
 */
package com.elvano.sdk.platform.module.regist.view;

/**
 * 手机注册提交
 */
public interface MobileListener {

	void onSubmit(String mobile);
}
