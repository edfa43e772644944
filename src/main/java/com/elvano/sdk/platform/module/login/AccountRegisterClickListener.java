/*
 * Sets handedOn on the select page, opens account registration through RegistManager, then
 * finishes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.regist.RegistManager;

class AccountRegisterClickListener implements View.OnClickListener {

	final SelectModelNew model;

	AccountRegisterClickListener(SelectModelNew model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.handedOn = true;
		RegistManager.getInstance().openAccountRegister(model.activity);
		model.activity.finish();
	}
}
