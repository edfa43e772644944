/*
 * Builds the username/password registration page and sends its register request. The constructor
 * wires AccountView to three listeners: terms and privacy clicks open web pages, while submit goes
 * through SubmitListener. SubmitListener first checks that the username is free and only then
 * calls register. The register response is handled by RegisterCallback, which reads accountView
 * back to show a captcha on failure.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.regist.view.AccountListener;
import com.elvano.sdk.platform.module.regist.view.AccountView;

/**
 * 账号注册页面
 *
 */
public class RegistAccountModel extends PageModule {

	/**
	 * Package-visible so that RegisterCallback can reveal the captcha field after a failed
	 * attempt.
	 */
	AccountView accountView;

	private View.OnClickListener termsListener = new TermsClickListener(this);

	private View.OnClickListener privacyListener = new PrivacyClickListener(this);

	private AccountListener submitListener = new SubmitListener(this);

	public RegistAccountModel(SdkActivity activity, Intent intent) {
		this.activity = activity;

		accountView = new AccountView(this.activity);
		this.activity.setContentView(accountView);

		accountView.setTermsListener(termsListener);
		accountView.setPrivacyListener(privacyListener);
		accountView.bindListener(this.activity, submitListener);
		accountView.setSubmitListener(submitListener);

		AnalyticsUtil.trackEvent(this.activity, "YZSDK_RegisterPage", "到达注册页", 3);
		EventLogUtil.logEvent(this.activity, "注册账号", "startregister");
	}

	/**
	 * 发起注册请求
	 */
	final void register(String username, String password, String captcha, String captchaKey) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		// The password is sent as an MD5 hash, while RegisterCallback still receives the plain
		// password for the follow-up login.
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		params.addBodyParameter("type", "2");
		// Captcha fields are sent only when non-empty; TextUtils.isEmpty treats null as empty, so
		// a null captcha or key is simply omitted.
		if (!TextUtils.isEmpty(captcha)) {
			params.addBodyParameter("captcha", captcha);
		}
		if (!TextUtils.isEmpty(captchaKey)) {
			params.addBodyParameter("captcha_key", captchaKey);
		}

		String channelId = ConfigManager.getInstance().getAppConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
			params.addBodyParameter("channel_id", channelId);
		}

		params.addBodyParameter("device_id", CommonUtil.getDeviceId(activity));
		CommonUtil.signParams(params);

		HttpSender httpSender = new HttpSender();
		httpSender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/register", params, new RegisterCallback(this,
				activity, "正在注册...", username, password, captchaKey));
	}

	/**
	 * Back navigation from this page returns to the login account model named here.
	 */
	@Override
	protected String getBackModelName() {
		return "com.elvano.sdk.platform.module.login.AccountModel";
	}
}
