/*
 * Provides the mobile-number entry page for registration: it prefills the number from the intent
 * and hides the account option when RegistManager has no stored account. Submits go through
 * MobileSubmitListener, and back navigation returns to whatever model name RegistManager holds.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.regist.view.MobileListener;
import com.elvano.sdk.platform.module.regist.view.MobileView;

public class RegistMobileModel extends PageModule {

	private MobileListener listener = new MobileSubmitListener(this);

	private String mobile;

	public RegistMobileModel(SdkActivity activity, Intent intent) {
		this.activity = activity;

		mobile = intent.getStringExtra("mobile");

		MobileView mobileView = new MobileView(activity);
		mobileView.setMobile(mobile);
		// TextUtils.isEmpty covers both a null and an empty account name.
		if (TextUtils.isEmpty(RegistManager.getInstance().getAccount())) {
			mobileView.setAccountVisible(false);
		}
		this.activity.setContentView(mobileView);

		mobileView.bindListener(this.activity, listener);
		mobileView.setSubmitListener(listener);
	}

	@Override
	protected String getBackModelName() {
		return RegistManager.getInstance().getAccount();
	}
}
