/*
 * Confirm button of the already-bound tips page. It opens the account upgrade page first, then
 * closes the tips page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeBindedConfirmClickListener implements View.OnClickListener {

	final UpgradeBindedTipsModel model;

	UpgradeBindedConfirmClickListener(UpgradeBindedTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().openUpgradeAccount(model.activity);
		model.activity.finish();

	}

}
