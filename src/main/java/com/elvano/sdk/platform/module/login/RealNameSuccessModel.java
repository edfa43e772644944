/*
 * Shows the verified name and a masked card number, with a button that closes the page.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 实名认证成功页：显示姓名与隐去中间位的身份证号码
 */
public class RealNameSuccessModel extends PageModule {

	public RealNameSuccessModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		String card = intent.getStringExtra(AppConstants.realCardKey);
		PageLayout view = new PageLayout(activity, "实名认证成功");
		view.addText("姓名：" + intent.getStringExtra(AppConstants.realNameKey));
		// Keeps the first four and last four characters with ten asterisks between them, whatever
		// the length, so "ABCD1234567890WXYZ" becomes "ABCD**********WXYZ".
		view.addText("身份证号码：" + card.substring(0, 4) + "**********" + card.substring(card.length() - 4));
		view.addButton("确定", new RealNameCloseClickListener(this));
		activity.setContentView(view);
	}
}
