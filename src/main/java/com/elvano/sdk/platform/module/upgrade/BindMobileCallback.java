package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.UpgradeResponse;

/**
 * 绑定手机结果回调
 */
class BindMobileCallback extends RequestCallBack<UpgradeResponse> {

	BindMobileCallback(UpgradeManager manager, Activity dialogContext, Activity context, String mobile, int sequence,
			Accounts accounts) {
	}
}
