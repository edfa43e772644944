/*
 * Cancel button of the already-bound tips page. It logs the cancel event and closes the page
 * without starting any upgrade.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventLogUtil;

class UpgradeBindedCancelClickListener implements View.OnClickListener {
	final UpgradeBindedTipsModel model;

	UpgradeBindedCancelClickListener(UpgradeBindedTipsModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		EventLogUtil.logEvent(model.activity, "改为取消升级", "cancelup");
		model.activity.finish();
	}

}
