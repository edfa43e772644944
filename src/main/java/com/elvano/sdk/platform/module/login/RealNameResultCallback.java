/*
 * Receives the outcome of a real-name submission made from RealNameModel.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.UiManager;

/**
 * 实名认证页的提交结果：通过时通知游戏、打开认证成功页并关闭本页，否则提示原因
 */
class RealNameResultCallback implements ExtRealNameCallback {

	final RealNameModel model;

	RealNameResultCallback(RealNameModel model) {
		this.model = model;
	}

	@Override
	public void onResult(boolean flag, String realName, String card, String desc) {
		if (!flag) {
			ToastUtil.showToast(model.activity, desc);
			return;
		}
		// Set before finish so that RealNameModel.destroy does not also report a failure.
		model.done = true;
		// Uses a null callback, as RealNameModel.destroy does in the failure case.
		LoginManager.getInstance().onRealName(null, true, realName, card);
		Intent intent = new Intent();
		// The success page reads both of these extras and masks the card number.
		intent.putExtra(AppConstants.realNameKey, realName);
		intent.putExtra(AppConstants.realCardKey, card);
		UiManager.openPage(model.activity, AppConstants.realNameSuccessModelClass, intent);
		model.activity.finish();
	}
}
