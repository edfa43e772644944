/*
 * Opens the no-code tip page, reading the model's mobile and type when clicked rather than when
 * built.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class ReBindFindSmsClickListener implements View.OnClickListener {

	final ReBindMobileModel model;

	ReBindFindSmsClickListener(ReBindMobileModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().openFindSmsTip(model.activity, model.mobile, model.type);
	}
}
