/*
 * Account protection page that shows the mobile from the intent as already bound. One button goes
 * on to change it, through a listener that reads the stored mobile field; the other closes the
 * page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 账号保护提示页面：显示已绑定的手机，可更换
 */
public class UpgradeProtectTipsModel extends PageModule {

	final String mobile;

	public UpgradeProtectTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra(AppConstants.mobileKey);
		PageLayout view = new PageLayout(activity, "账号保护");
		view.addText("您的账号已绑定手机 " + mobile);
		view.addButton("更换绑定手机", new UpgradeProtectChangeClickListener(this));
		view.addButton("关闭", new PageCloseClickListener(this));
		activity.setContentView(view);
	}
}
