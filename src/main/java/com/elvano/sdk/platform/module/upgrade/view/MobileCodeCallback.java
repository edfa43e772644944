package com.elvano.sdk.platform.module.upgrade.view;

/**
 * 输入手机号后点击获取验证码的回调
 */
public abstract class MobileCodeCallback {

	public abstract void onSuccess(String mobile);
}
