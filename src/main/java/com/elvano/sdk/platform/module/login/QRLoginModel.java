/*
 * Builds the scan-login confirmation page for the currently stored account. Its confirm and cancel
 * buttons share this model to reach the activity and the scanned credential.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 扫码登录确认框：当前账号确认后授权电脑端登录，取消则关闭
 */
public class QRLoginModel extends PageModule {

	/**
	 * 扫码得到的电脑端登录凭据
	 */
	final String qrResult;

	public QRLoginModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		// Null when the intent has no extra under qrResultKey; the confirm listener adds it to the
		// request unchanged.
		qrResult = intent.getStringExtra(AppConstants.qrResultKey);
		PageLayout view = new PageLayout(activity, "扫码登录");
		view.addText("确认使用账号 " + ConfigManager.getInstance().getAccounts().getUsername() + " 登录电脑端？");
		view.addButton("确认登录", new QrLoginConfirmClickListener(this));
		view.addButton("取消", new QrLoginCancelClickListener(this));
		activity.setContentView(view);
	}
}
