/*
 * Handles the code-check response for a SendCodeModel and counts failures on the model to decide
 * which exit buttons to show.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 验证码校验结果：通过则交给页面的 submitCode，第一次失败 onFirstFailure，之后 onSecondFailure
 */
class CheckCodeCallback extends ProgressRequestCallback<CodeResponse> {

	final SendCodeModel model;

	CheckCodeCallback(SendCodeModel model, String message) {
		super(model.activity, message);
		this.model = model;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		CodeResponse response = (CodeResponse) o;
		// A null response only shows a toast and is not counted as a failure.
		if (null == response) {
			ToastUtil.showToast(model.activity, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			model.submitCode(response);
		} else {
			ToastUtil.showToast(model.activity, response.getDesc());
			AnalyticsUtil.trackEvent(model.activity, "YZSDK_VerifyFailed", "短信验证失败", response.getStatus(),
					response.getDesc(), model.step);
			// Pre-increment: the first rejection makes failures 1 and shows back; the second and
			// later ones (2 and up) show both back and close.
			if (++model.failures == 1) {
				model.onFirstFailure();
			} else {
				model.onSecondFailure();
			}
		}
	}
}
