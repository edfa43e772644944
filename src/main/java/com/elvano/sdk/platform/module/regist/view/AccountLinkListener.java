/*
 * Sends the hosting activity a back press, so the link acts exactly like the back key.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.view.View;

/**
 * 返回账号登录：同返回键，回到打开手机注册的页面
 */
class AccountLinkListener implements View.OnClickListener {

	final Activity activity;

	AccountLinkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
