/*
 * Turns the send-code HTTP response into a toast plus a ResultCallback call: the key on success,
 * otherwise a status and a message.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 发送验证码请求的回调，结果交给调用方的 ResultCallback
 */
class CodeSentRequestCallback extends ProgressRequestCallback<CodeResponse> {

	final Context context;

	final ResultCallback<String> callback;

	CodeSentRequestCallback(Context context, ResultCallback<String> callback) {
		super(context, "正在发送验证码...");
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		CodeResponse response = (CodeResponse) o;
		if (null == response) {
			ToastUtil.showToast(context, "服务器返回数据异常");
			// A null body and a network failure are both reported with status -1, so callers
			// cannot tell them apart by status alone.
			callback.onFailure(-1, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			ToastUtil.showToast(context, "验证码已发送");
			// onResult forwards to onSuccess by default, which is the method CodeSentCallback
			// overrides.
			callback.onResult(response.getMobileCodeKey());
		} else {
			ToastUtil.showToast(context, response.getDesc());
			callback.onFailure(response.getStatus(), response.getDesc());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		callback.onFailure(-1, msg);
	}
}
