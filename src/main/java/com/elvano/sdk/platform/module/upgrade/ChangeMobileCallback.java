/*
 * Handles the server reply to a change-bound-mobile request: a null reply or a failed status shows
 * a toast. A success saves the new sequence and finishes the page. Unlike BindMobileCallback,
 * there is no bind callback and no separate already-bound branch.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.UpgradeResponse;

/**
 * 更换绑定手机结果回调
 */
class ChangeMobileCallback extends ProgressRequestCallback<UpgradeResponse> {

	final Activity context;

	final int sequence;

	ChangeMobileCallback(UpgradeManager manager, Activity dialogContext, Activity context, String mobile, int sequence) {
		super(dialogContext, "正在更换...");
		this.context = context;
		this.sequence = sequence;
	}

	@Override
	public void onSuccess(Object responseInfo) {
		super.onSuccess(responseInfo);
		UpgradeResponse response = (UpgradeResponse) responseInfo;
		if (response == null) {
			ToastUtil.showToast(context, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			// Takes the account held by ConfigManager rather than one passed in, and reuses the
			// shared sequence save.
			BindMobileCallback.saveSequence(context, ConfigManager.getInstance().getAccounts(), sequence);
			ToastUtil.showToast(context, "更换绑定手机成功");
			context.finish();
		} else {
			ToastUtil.showToast(context, response.getDesc());
		}
	}
}
