/*
 * One class serves both failure buttons, chosen by the back flag, and it logs the click before
 * navigating.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventLogUtil;

/**
 * 验证失败后的选择：返回上一级，或取消短信验证关闭本页
 */
class FailureChoiceListener implements View.OnClickListener {

	final SendCodeModel model;

	final boolean back;

	FailureChoiceListener(SendCodeModel model, boolean back) {
		this.model = model;
		this.back = back;
	}

	@Override
	public void onClick(View v) {
		if (back) {
			EventLogUtil.logClick(model.activity, model.backEvent, model.backKey);
			// consumeBack returns false when it opened no back page, so the activity is finished
			// instead.
			if (!model.consumeBack()) {
				model.activity.finish();
			}
		} else {
			EventLogUtil.logClick(model.activity, model.closeEvent, model.closeKey);
			model.activity.finish();
		}
	}
}
