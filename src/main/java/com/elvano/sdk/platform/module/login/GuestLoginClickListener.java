/*
 * Starts guest login through SdkManager with a null callback; unlike the account choices, it does
 * not finish the page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.SdkManager;

class GuestLoginClickListener implements View.OnClickListener {

	final SelectModelNew model;

	GuestLoginClickListener(SelectModelNew model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		SdkManager.getInstance().guestLogin(model.activity, null);
	}
}
