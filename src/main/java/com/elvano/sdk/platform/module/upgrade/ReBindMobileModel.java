/*
 * Second step of changing the bound mobile. It reads the mobile, its code key and the type from
 * the intent, then builds a ReBindMobileView. It wires the view's get-code, submit and no-code
 * actions to listeners that hold this model, and shows the view. sendCode first asks RegistManager
 * whether the given mobile already has a user, handing over a status callback that carries that
 * mobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.sdk.platform.module.upgrade.view.ReBindMobileView;

/**
 * 更换绑定手机页面：原手机验证通过后（mobileCodeKey），输入新手机、验证码完成更换
 */
public class ReBindMobileModel extends PageModule {

	/**
	 * Package fields rather than locals, because the listeners built below read them when the user
	 * clicks.
	 */
	String mobile;

	String mobileCodeKey;

	final int type;

	ReBindMobileView view;

	public ReBindMobileModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		mobile = intent.getStringExtra(AppConstants.mobileKey);
		mobileCodeKey = intent.getStringExtra(AppConstants.mobileCodeKey);
		type = intent.getIntExtra(AppConstants.typeKey, 0);
		view = new ReBindMobileView(activity);
		view.setMobileCodeCallback(new ReBindMobileCaptchaCallback(this));
		view.setSubmitListener(new ReBindSubmitClickListener(this));
		view.setFindSmsListener(new ReBindFindSmsClickListener(this));
		activity.setContentView(view);
	}

	/**
	 * 新手机未绑定其他账号时发送验证码
	 */
	void sendCode(String mobile) {
		RegistManager.getInstance().checkMobileUser(activity, mobile, new ReBindMobileStatusCallback(this, mobile));
	}
}
