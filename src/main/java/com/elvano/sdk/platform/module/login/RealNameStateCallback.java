package com.elvano.sdk.platform.module.login;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.module.base.response.RealNameResponse;

/**
 * 登录后的实名查询回调：只记下账号是否已实名，不打开页面也不回调游戏
 */
class RealNameStateCallback extends RequestCallBack<RealNameResponse> {

	/**
	 * The account whose stored card this reply updates.
	 */
	final String uuid;

	RealNameStateCallback(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public void onSuccess(Object o) {
		RealNameResponse response = (RealNameResponse) o;
		// A null reply leaves the stored value unchanged; a reply that is not a success clears it
		// to null.
		if (response != null) {
			LoginManager.getInstance().setRealCard(uuid, response.isSuccess() ? response.card : null);
		}
	}
}
