/*
 * Sets handedOn on the select page, opens account login with no prefilled mobile, then finishes
 * the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class AccountLoginClickListener implements View.OnClickListener {

	final SelectModelNew model;

	AccountLoginClickListener(SelectModelNew model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.handedOn = true;
		LoginManager.getInstance().openLogin(model.activity, null);
		model.activity.finish();
	}
}
