/*
 * Switches from the mobile upgrade page to the account upgrade page, opening the new page before
 * finishing the current one.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

class UpgradeMobileAccountClickListener implements View.OnClickListener {

	final UpgradeMobileModel model;

	UpgradeMobileAccountClickListener(UpgradeMobileModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		UpgradeManager.getInstance().openUpgradeAccount(model.activity);
		model.activity.finish();
	}
}
