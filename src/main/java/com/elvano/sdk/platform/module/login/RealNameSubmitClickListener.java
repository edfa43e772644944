/*
 * Checks that both real-name fields are filled, then submits them through LoginManager, with
 * RealNameResultCallback handling the outcome.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ToastUtil;

class RealNameSubmitClickListener implements View.OnClickListener {

	final RealNameModel model;

	RealNameSubmitClickListener(RealNameModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Both values are trimmed, so input made only of spaces counts as empty.
		String name = model.nameInput.getText().toString().trim();
		String card = model.cardInput.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
			ToastUtil.showToast(model.activity, "请输入姓名和身份证号码");
			return;
		}
		LoginManager.getInstance().authenticate(model.activity, name, card, new RealNameResultCallback(model));
	}
}
