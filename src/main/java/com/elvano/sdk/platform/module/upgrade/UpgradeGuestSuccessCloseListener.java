/*
 * Close handler of the guest upgrade success page; closing only finishes the model's activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.module.upgrade.view.GuestSuccessCallback;

class UpgradeGuestSuccessCloseListener extends GuestSuccessCallback {

	final UpgradeGuestSuccessModel model;

	UpgradeGuestSuccessCloseListener(UpgradeGuestSuccessModel model) {
		this.model = model;
	}

	@Override
	public void onClose() {
		model.activity.finish();
	}

}
