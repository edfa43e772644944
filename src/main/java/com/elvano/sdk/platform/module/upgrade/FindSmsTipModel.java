/*
 * Shows a fixed tip page for a code that did not arrive, naming the mobile from the intent extra;
 * its single button finishes the activity. A missing extra appears as "null", since Java string
 * concatenation prints null that way.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 收不到验证码的提示页面
 */
public class FindSmsTipModel extends PageModule {

	public FindSmsTipModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "收不到验证码");
		view.addText("验证码发送至 " + intent.getStringExtra(AppConstants.mobileKey));
		view.addText("如未收到，请确认手机号正确、信号良好、短信未被拦截，稍后再获取");
		view.addButton("我知道了", new PageCloseClickListener(this));
		activity.setContentView(view);
	}
}
