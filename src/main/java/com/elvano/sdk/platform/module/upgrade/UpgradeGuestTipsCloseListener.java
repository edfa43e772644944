/*
 * Close button of the guest tips page; it finishes the page without starting an upgrade.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeGuestTipsCloseListener implements View.OnClickListener {

	final UpgradeGuestTipsModel model;

	UpgradeGuestTipsCloseListener(UpgradeGuestTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();

	}

}
