/*
 * Upgrade button of the guest tips page. It opens the mobile upgrade page as type 1, then closes
 * the tips page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeGuestTipsUpgradeClickListener implements View.OnClickListener {

	final UpgradeGuestTipsModel model;

	UpgradeGuestTipsUpgradeClickListener(UpgradeGuestTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().openUpgradeMobile(model.activity, 1);
		model.activity.finish();
	}

}
