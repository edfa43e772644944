/*
 * Passes the account's list of guest-mode status entries to an OnGuestModeFCMResultListener, or
 * false with null on any failure.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.OnGuestModeFCMResultListener;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.module.base.response.FcmInfoResponse;

/**
 * 防沉迷信息查询回调
 */
class GuestFcmCallback extends ProgressRequestCallback<FcmInfoResponse> {

	final OnGuestModeFCMResultListener listener;

	GuestFcmCallback(Context context, OnGuestModeFCMResultListener listener) {
		super(context, "正在查询防沉迷信息...");
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		FcmInfoResponse response = (FcmInfoResponse) o;
		// All three checks must pass: a non-null body, status 0 and a non-null list; an empty list
		// still counts as success.
		if (response != null && response.status == 0 && response.data != null) {
			listener.onResult(true, response.data);
		} else {
			listener.onResult(false, null);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		// To the listener, network failures look the same as bad bodies.
		listener.onResult(false, null);
	}
}
