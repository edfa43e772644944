/*
 * Builds the login-method page, whose buttons share this model to reach the activity and the phone
 * input. When the page is destroyed, login is cancelled unless a listener has set handedOn first.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.widget.EditText;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 登录方式选择页：账号登录、注册、手机注册，开启游客模式时可游客登录
 */
public class SelectModelNew extends PageModule {

	/**
	 * Read by MobileRegisterClickListener when it opens mobile registration.
	 */
	EditText mobileInput;

	/**
	 * 已转到其他页面或发起游客登录，关闭本页不算取消登录
	 */
	boolean handedOn;

	public SelectModelNew(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "登录");
		view.addButton("账号登录", new AccountLoginClickListener(this));
		view.addButton("注册账号", new AccountRegisterClickListener(this));
		mobileInput = view.addInput("请输入手机号", false);
		view.addButton("手机注册", new MobileRegisterClickListener(this));
		if (ConfigManager.getInstance().getGameConfig().isEnableGuest()) {
			view.addButton("游客登录", new GuestLoginClickListener(this));
		}
		activity.setContentView(view);
	}

	@Override
	public void destroy() {
		// Any close that no listener has marked counts as cancelling the login.
		if (!handedOn) {
			UiManager.getInstance().cancelLogin();
		}
	}
}
