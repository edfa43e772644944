/*
 * Validates the tap on the submit button before it calls checkCode.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 提交验证码交服务器校验
 */
class CodeSubmitListener implements View.OnClickListener {

	final SendCodeModel model;

	CodeSubmitListener(SendCodeModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		String code = model.codeInput.getText().toString().trim();
		// The code is trimmed first, so input of only spaces counts as empty; an empty key means
		// no code has been sent or passed in yet.
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(model.activity, "请输入验证码");
		} else if (TextUtils.isEmpty(model.mobileCodeKey)) {
			ToastUtil.showToast(model.activity, "请先获取验证码");
		} else {
			model.checkCode(code);
		}
	}
}
