/*
 * Handles the title bar close button. When a LeftButton is set and asks for confirmation, it shows
 * the model's confirm dialog with the button's title and message; otherwise it finishes the
 * activity at once. PayWebViewClient replaces the button each time it applies a title.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
	final WebModel model;
	private LeftButton closeButton;

	public CloseClickListener(WebModel instance) {
		model = instance;
	}

	public CloseClickListener(WebModel instance, LeftButton button) {
		model = instance;
		closeButton = button;
	}

	public void setCloseButton(LeftButton button) {
		closeButton = button;
	}

	public boolean shouldConfirmClose() {
		return (closeButton != null) && closeButton.needConfirm();
	}

	@Override
	public void onClick(View v) {
		if (shouldConfirmClose()) {
			model.showCloseConfirmDialog(closeButton.getCloseTitle(), closeButton.getCloseMessage());
		} else {
			model.activity.finish();
		}
	}
}
