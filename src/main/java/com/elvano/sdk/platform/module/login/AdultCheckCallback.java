/*
 * Stores the answer under the uuid captured when the query was sent.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.module.base.response.RealNameResponse;

/**
 * 成年查询回调：记下账号是否为已实名的成年人
 */
class AdultCheckCallback extends RequestCallBack<RealNameResponse> {

	final String uuid;

	AdultCheckCallback(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public void onSuccess(Object o) {
		RealNameResponse response = (RealNameResponse) o;
		// A null response stores nothing, so the uuid stays unknown and the next isAdEnabled call
		// queries again.
		if (response != null) {
			LoginManager.getInstance().setAdult(uuid, response.isSuccess() && response.adult);
		}
	}
}
