package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;

/**
 * 手机注册结果回调
 */
class MobileRegisterCallback extends ProgressRequestCallback<RegistResponse> {

	MobileRegisterCallback(RegistManager manager, Context context, String message, Context context1) {
		super(context, message);
	}
}
