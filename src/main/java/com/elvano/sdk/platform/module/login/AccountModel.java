/*
 * Login page for username and password; if the page closes without handing on to another page, the
 * pending login is cancelled through UiManager.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.widget.EditText;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 账号密码登录页，手机号可由 intent 的 mobile 预填
 */
public class AccountModel extends PageModule {

	EditText usernameInput;

	EditText passwordInput;

	/**
	 * Set when the user leaves toward another page, which stops destroy from cancelling the login.
	 */
	boolean handedOn;

	public AccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "账号登录");
		usernameInput = view.addInput("请输入账号或手机号", false);
		String mobile = intent.getStringExtra(AppConstants.mobileKey);
		// A null mobile extra, as openLogin can send, leaves the field empty.
		if (mobile != null) {
			usernameInput.setText(mobile);
		}
		passwordInput = view.addInput("请输入密码", true);
		view.addButton("登录", new LoginSubmitClickListener(this));
		activity.setContentView(view);
	}

	@Override
	protected String getBackModelName() {
		return AppConstants.selectModelNewClass;
	}

	@Override
	public boolean consumeBack() {
		// Set before delegating, so going back to the select page does not count as a cancel.
		handedOn = true;
		return super.consumeBack();
	}

	@Override
	public void destroy() {
		if (!handedOn) {
			UiManager.getInstance().cancelLogin();
		}
	}
}
