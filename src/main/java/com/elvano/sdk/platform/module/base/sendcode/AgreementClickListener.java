/*
 * Forwards taps on the tip text to openServiceAgreement, which does nothing unless a SendCodeModel
 * subclass overrides it.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.view.View;

/**
 * 点击提示文字查看服务协议
 */
class AgreementClickListener implements View.OnClickListener {

	final SendCodeModel model;

	AgreementClickListener(SendCodeModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.openServiceAgreement();
	}
}
