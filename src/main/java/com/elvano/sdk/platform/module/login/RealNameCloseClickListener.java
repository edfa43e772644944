/*
 * Closes the page of whichever PageModule it is given, so both the real-name form and its success
 * page can use it.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.module.PageModule;

class RealNameCloseClickListener implements View.OnClickListener {

	final PageModule model;

	RealNameCloseClickListener(PageModule model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
}
