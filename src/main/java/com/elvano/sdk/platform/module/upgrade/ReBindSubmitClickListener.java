/*
 * Reads the trimmed code; if it is empty, a toast is shown and nothing is sent, otherwise
 * changeMobile gets the model's mobile, the code and the code key.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 提交新手机的验证码，更换绑定
 */
class ReBindSubmitClickListener implements View.OnClickListener {

	final ReBindMobileModel model;

	ReBindSubmitClickListener(ReBindMobileModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		String code = model.view.getCode();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(model.activity, "请输入验证码");
		} else {
			UpgradeManager.getInstance().changeMobile(model.activity, model.mobile, code, model.mobileCodeKey);
		}
	}
}
