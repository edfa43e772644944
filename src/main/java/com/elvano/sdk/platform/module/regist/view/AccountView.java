package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * 账号注册界面
 */
public class AccountView extends LinearLayout {

	public AccountView(Context context) {
		super(context);
	}

	public void setTermsListener(OnClickListener listener) {
	}

	public void setPrivacyListener(OnClickListener listener) {
	}

	public void bindListener(Activity activity, AccountListener listener) {
	}

	public void setSubmitListener(AccountListener listener) {
	}

	public void showCaptcha(String captchaKey) {
	}
}
