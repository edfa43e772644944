/*
 * Passes the pay-limit response to a FcmCheckListener; isOK reports only that the request
 * succeeded, so the caller must read is_forbid itself.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.module.base.response.FcmPayResponse;

/**
 * 充值前防沉迷检测回调：查询成功时交出充值限制
 */
class FcmPayCheckCallback extends ProgressRequestCallback<FcmPayResponse> {

	final FcmCheckListener listener;

	FcmPayCheckCallback(Context context, FcmCheckListener listener) {
		super(context, "正在检测...");
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		FcmPayResponse response = (FcmPayResponse) o;
		// The response is passed even when status is nonzero, so result can be non-null while isOK
		// is false.
		listener.onCheckResult(response != null && response.status == 0, response);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		listener.onCheckResult(false, null);
	}
}
