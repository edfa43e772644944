/*
 * Closes the agreement page without writing the read flag or the version.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {

	final UserAgreementModel model;

	DisagreeClickListener(UserAgreementModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
}
