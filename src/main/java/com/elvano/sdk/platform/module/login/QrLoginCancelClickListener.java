/*
 * Closes the scan-login page without sending anything to the server.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class QrLoginCancelClickListener implements View.OnClickListener {

	final QRLoginModel model;

	QrLoginCancelClickListener(QRLoginModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
}
