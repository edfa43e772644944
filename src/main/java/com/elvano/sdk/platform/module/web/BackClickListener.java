/*
 * Back button handler that moves the model's WebView one page back and does nothing without
 * history.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebModel model;

	BackClickListener(WebModel instance) {
		model = instance;
	}

	@Override
	public void onClick(View v) {
		if (model.webView.canGoBack()) {
			model.webView.goBack();
		}
	}
}
