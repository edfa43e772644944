/*
 * Handles the close confirm dialog: whichever button is clicked, it hands the close to the page's
 * web client.
 */
package com.elvano.sdk.platform.module.web;

import android.content.DialogInterface;

/**
 * 确认关闭：结束充值并关闭页面
 */
class CloseConfirmClickListener implements DialogInterface.OnClickListener {
	final WebModel model;

	CloseConfirmClickListener(WebModel model) {
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		model.client.closePayActivity();
	}
}
