/*
 * Finishes the re-bind code send by moving the model's view to a step: step 2 after a successful
 * send, step 3 after any error status.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.PrefsUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

class ReBindSendCodeCallback extends ResultCallback<String> {

	final ReBindMobileStatusCallback parent;

	ReBindSendCodeCallback(ReBindMobileStatusCallback parent) {

		this.parent = parent;
	}

	@Override
	public void onError(int status) {

		parent.model.view.setStep(3);
	}

	@Override
	public void onSuccess(String mobile) {

		// Stores the send time in whole seconds under a key built per mobile code key. For
		// example, 12345678 ms is stored as 12345.
		PrefsUtil.putLong(parent.model.activity, "captcha_time"
				+ parent.model.mobileCodeKey, System.currentTimeMillis() / 1000,
				true);
		parent.model.view.setStep(2);

	}

}
