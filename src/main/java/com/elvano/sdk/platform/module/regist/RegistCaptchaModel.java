/*
 * Provides the SMS-code page for registering by mobile number, built on SendCodeModel. The
 * constructor passes fixed settings to the base, colours the agreement part of the tip text and
 * enables sending. submitCode hands the mobile-code key it receives to
 * RegistManager.registerByMobile, which sends the registration request for the stored mobile
 * number.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

public class RegistCaptchaModel extends SendCodeModel {

	public RegistCaptchaModel(SdkActivity activity, Intent intent) {
		super(activity, intent, 1, "返回上一级", "reveri", 3, "取消短信验证", "closeveri");

		SpannableString tips = new SpannableString("输入验证码表示同意示例用户服务协议");
		// Colours from character 9 to the end of the same literal, which is the trailing agreement
		// name; editing the text means updating the offset too.
		tips.setSpan(new ForegroundColorSpan(Colors.colorBurntOrangeMain), 9, "输入验证码表示同意示例用户服务协议".length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		setTipText(tips);

		setSendEnabled(true);

		AnalyticsUtil.trackEvent(this.activity, "YZSDK_RegisterPage", "到达注册页", 2);
	}

	@Override
	protected String getBackModelName() {
		return "com.elvano.sdk.platform.module.login.SelectModelNew";
	}

	@Override
	protected Intent createMobileIntent() {
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("mobile", mobile);
		return intent;
	}

	@Override
	public void submitCode(MobileCodeKey mobileCodeKey) {
		RegistManager.getInstance().registerByMobile(activity, mobile, mobileCodeKey.getMobileCodeKey());
	}

	/**
	 * Does nothing when no user-agreement config is available.
	 */
	@Override
	public void openServiceAgreement() {
		InitConfig config = ConfigManager.getInstance().getUserAgreementConfig();
		if (null != config) {
			UiManager.getInstance().loadWeb(activity, config.getValue());
		}
	}

	/**
	 * Each failure hook keeps the base behaviour and adds an error log tagged by attempt number.
	 */
	@Override
	public void onSecondFailure() {
		super.onSecondFailure();

		EventLogUtil.logError(activity, "验证失败", "verifail2");
	}

	@Override
	public void onFirstFailure() {
		super.onFirstFailure();

		EventLogUtil.logError(activity, "验证失败", "verifail1");
	}
}
