/*
 * Starts changing the bound mobile from the protect tips page, passing its stored mobile and the
 * static flow type, then finishes that page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeProtectChangeClickListener implements View.OnClickListener {

	final UpgradeProtectTipsModel model;

	UpgradeProtectChangeClickListener(UpgradeProtectTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().openChangeMobile(model.activity, model.mobile, UpgradeManager.flowType);
		model.activity.finish();
	}
}
