/*
 * Tells the user that the mobile from the intent is bound to another account and offers an upgrade
 * button and a cancel button, each handled by its own listener that holds this model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 账号已绑定手机的提示页面
 */
public class UpgradeBindedTipsModel extends PageModule {

	public UpgradeBindedTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "提示");
		view.addText("手机号 " + intent.getStringExtra(AppConstants.mobileKey) + " 已绑定其他账号，可改用账号升级");
		view.addButton("账号升级", new UpgradeBindedConfirmClickListener(this));
		view.addButton("取消", new UpgradeBindedCancelClickListener(this));
		activity.setContentView(view);
	}
}
