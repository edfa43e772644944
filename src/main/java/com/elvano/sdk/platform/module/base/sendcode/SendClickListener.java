/*
 * Sends a code through SendCodeManager, passing any current key and a CodeSentCallback.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.view.View;

/**
 * 点击发送验证码，倒计时未结束时不发
 */
class SendClickListener implements View.OnClickListener {

	final SendCodeModel model;

	SendClickListener(SendCodeModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Ignores taps that arrive while the countdown is still running.
		if (model.secondsLeft() > 0) {
			return;
		}
		SendCodeManager.getInstance().sendCode(model.activity, model.mobile, model.mobileCodeKey, new CodeSentCallback(model));
	}
}
