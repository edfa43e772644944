/*
 * Reports the real-name submission to an ExtRealNameCallback as flag, name, card and message, and
 * records the card in LoginManager on success.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.module.base.response.RealNameResponse;

/**
 * 实名认证回调：成功时记下账号的实名信息，失败时 desc 为服务器返回的原因
 */
class AuthenticateCallback extends ProgressRequestCallback<RealNameResponse> {

	final String uuid;

	final ExtRealNameCallback callback;

	AuthenticateCallback(Context context, String uuid, ExtRealNameCallback callback) {
		super(context, "正在提交实名信息...");
		this.uuid = uuid;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		RealNameResponse response = (RealNameResponse) o;
		if (response == null) {
			callback.onResult(false, null, null, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			// Recording the card makes isRealNameRequired false and isFcmRequired true for this
			// uuid; a null card removes the entry instead.
			LoginManager.getInstance().setRealCard(uuid, response.card);
			callback.onResult(true, response.realName, response.card, response.desc);
		} else {
			callback.onResult(false, null, null, response.desc);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		// The network message is replaced with a fixed text, so the callback never sees the HTTP
		// error.
		callback.onResult(false, null, null, "网络异常，请稍后重试");
	}
}
