/*
 * Handles the reply to RegistManager.checkMobileUser. On success it forwards the AccountStatus to
 * the caller's ResultCallback, if one was given. A failed or null reply only shows a toast, so the
 * callback is never told of a failure.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.response.CheckAccountResponse;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

/**
 * 检测用户回调
 *
 */
class MobileUserCallback extends ProgressRequestCallback<CheckAccountResponse> {

	final RegistManager manager;

	final Context context;

	final ResultCallback callback;

	/**
	 * The first context and the message feed the progress superclass; the second context is kept
	 * for toasts.
	 */
	MobileUserCallback(RegistManager manager, Context context, String message, Context context1, ResultCallback callback) {
		super(context, message);
		this.manager = manager;
		this.context = context1;
		this.callback = callback;
	}

	public void handleResponse(CheckAccountResponse response) {

		super.onSuccess(response);
		if (null == response) {
			ToastUtil.showToast(context, "服务器返回数据异常");
			return;
		}

		if (response.isSuccess()) {
			AccountStatus accountStatus = response.getAccountStatus();
			if (null != callback) {
				callback.onResult(accountStatus);
			}
		} else {
			ToastUtil.showToast(context, response.getDesc());
		}
	}

	@Override
	public void onSuccess(Object o) {
		handleResponse((CheckAccountResponse) o);
	}
}
