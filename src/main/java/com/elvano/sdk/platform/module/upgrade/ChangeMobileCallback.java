package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.module.base.response.UpgradeResponse;

/**
 * 更换绑定手机结果回调
 */
class ChangeMobileCallback extends RequestCallBack<UpgradeResponse> {

	ChangeMobileCallback(UpgradeManager manager, Activity dialogContext, Activity context, String mobile, int sequence) {
	}
}
