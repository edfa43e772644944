/*
 * Turns a mobile-page submit into a type check through RegistManager, and MobileAccountCallback
 * then decides which page opens next.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.regist.view.MobileListener;

class MobileSubmitListener implements MobileListener {

	final RegistMobileModel model;

	MobileSubmitListener(RegistMobileModel model) {
		this.model = model;
	}

	@Override
	public void onSubmit(String mobile) {
		RegistManager.getInstance().checkUserTypeByMobile(model.activity, mobile, new MobileAccountCallback(this, mobile));
	}
}
