/*
 * Handles a real-name query for one account. The result is stored in LoginManager under the uuid.
 * It is then reported through the given callback, or, when the account is not verified and a page
 * intent is given, the real-name form is opened instead.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.RealNameResponse;

/**
 * 实名查询回调：已实名时回调实名信息；未实名时 page 不为空则打开实名认证页，否则回调未实名
 */
class RealNameQueryCallback extends ProgressRequestCallback<RealNameResponse> {

	final Context context;

	final String uuid;

	final RealNameCallback callback;

	final Intent page;

	RealNameQueryCallback(Context context, String uuid, RealNameCallback callback, Intent page) {
		super(context, "正在查询实名信息...");
		this.context = context;
		this.uuid = uuid;
		this.callback = callback;
		this.page = page;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		RealNameResponse response = (RealNameResponse) o;
		boolean real = response != null && response.isSuccess();
		// Stored before branching, so the cache matches the reply even when the form opens instead
		// of a callback.
		LoginManager.getInstance().setRealCard(uuid, real ? response.card : null);
		if (real) {
			LoginManager.getInstance().onRealName(callback, true, response.realName, response.card);
		} else if (page != null) {
			UiManager.openPage(context, AppConstants.realNameModelClass, page);
		} else {
			LoginManager.getInstance().onRealName(callback, false, null, null);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		// A failed request is reported as not verified and never opens the form, even when page is
		// set.
		LoginManager.getInstance().onRealName(callback, false, null, null);
	}
}
