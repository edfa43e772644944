/*
 * Handles the title bar right button using the RightButton set most recently, which
 * PayWebViewClient.applyRightButton replaces for each applied title. Nothing happens while the
 * button is null.
 */
package com.elvano.sdk.platform.module.web;

import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.EventLogUtil;

public class RightButtonClickListener implements View.OnClickListener {
	final WebModel model;
	private RightButton rightButton;

	public RightButtonClickListener(WebModel instance) {
		model = instance;
	}

	public RightButtonClickListener(WebModel instance, RightButton button) {
		model = instance;
		rightButton = button;
	}

	public void setRightButton(RightButton button) {
		rightButton = button;
	}

	@Override
	public void onClick(View v) {
		if (rightButton != null) {
			if (rightButton.isLocalFunction()) {
				// A local action must split into exactly three colon-separated parts with "tel"
				// second; e.g. "x:tel:123" dials 123, and other local actions are ignored.
				String[] actionParts = rightButton.getAction().split(":");
				if ((actionParts != null) && (actionParts.length == 3) && ("tel".equals(actionParts[1]))) {
					model.telDialer.tel(actionParts[2]);
				}
			} else if (!TextUtils.isEmpty(rightButton.getAction())) {
				LogUtils.d("getAction :" + rightButton.getAction());
				EventLogUtil.logEvent(model.activity, "查询充值记录", "record");

				model.webView.loadUrl(rightButton.getAction());
			}
		}
	}
}
