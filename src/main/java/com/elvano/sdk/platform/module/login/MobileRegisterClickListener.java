/*
 * Passes the phone number typed on the login selection page to the mobile registration page, then
 * closes the selection page.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.regist.RegistManager;

class MobileRegisterClickListener implements View.OnClickListener {

	final SelectModelNew model;

	MobileRegisterClickListener(SelectModelNew model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Set before finish so that SelectModelNew.destroy skips cancelLogin when the page closes.
		model.handedOn = true;
		RegistManager.getInstance().openMobileRegister(model.activity, model.mobileInput.getText().toString().trim(),
				AppConstants.selectModelNewClass);
		model.activity.finish();
	}
}
