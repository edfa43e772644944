/*
 * Base for handlers that need a well-formed mobile: subclasses implement onSuccess and call
 * submit, which runs the format check first.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;

import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 输入手机号后点击获取验证码的回调
 */
public abstract class MobileCodeCallback {

	public abstract void onSuccess(String mobile);

	/**
	 * 手机号为 1 开头的 11 位数字时交给 onSuccess，否则提示
	 */
	public final void submit(Context context, String mobile) {
		// matches requires the whole string to fit, so "12345678901" passes, while "1234567890"
		// (10 digits) or a value with spaces shows the toast; mobile must not be null.
		if (mobile.matches("1\\d{10}")) {
			onSuccess(mobile);
		} else {
			ToastUtil.showToast(context, "请输入正确的手机号");
		}
	}
}
