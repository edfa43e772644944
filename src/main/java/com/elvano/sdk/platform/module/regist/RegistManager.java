/*
 * Acts as the process-wide entry point for registration. It opens the registration pages in
 * SdkActivity, naming the page model class in the "model" extra, and sends signed POST requests to
 * check usernames, check mobile numbers and register. Each request adds channel_id only when the
 * app config has a non-empty channel, signs the parameters, and passes a progress callback that
 * reports back. The one piece of state, account, is set by openMobileRegister and later read by
 * RegistMobileModel for account-option visibility and back navigation.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

public final class RegistManager {

	/**
	 * Created lazily in getInstance, which is synchronized so that concurrent first calls share
	 * one instance.
	 */
	private static RegistManager instance;

	/**
	 * Holds the back-target model name set by openMobileRegister; it stays null until then, which
	 * hides the account option on the mobile page.
	 */
	private String account;

	private RegistManager() {
	}

	public static synchronized RegistManager getInstance() {
		if (null == instance) {
			instance = new RegistManager();
		}
		return instance;
	}

	/**
	 * 打开通行证账号注册页面
	 */
	public void openAccountRegister(Context context) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistAccountModel");
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开验证码界面
	 * 
	 * @param mobile
	 *            注册手机
	 */
	public void openCaptchaPage(Context context, String mobile) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistCaptchaModel");
		intent.putExtra("mobile", mobile);
		intent.putExtra("type", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 检测账号是否存在
	 */
	public void checkAccount(Context context, String username, ResultCallback<AccountStatus> callback) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);

		String channel = ConfigManager.getInstance().getAppConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}

		CommonUtil.signParams(params);
		HttpSender httpSender = new HttpSender();
		// The existence result reaches callback through CheckAccountCallback, which also calls
		// onFailure with -1 when the server rejects the check.
		httpSender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/checkAccount", params,
				new CheckAccountCallback(this, context, "正在检测账号...", context, callback));
	}

	/**
	 * 手机注册
	 * 
	 * @param mobile
	 *            注册手机
	 * @param account
	 *            返回时打开的页面
	 */
	public void openMobileRegister(Context context, String mobile, String account) {
		// Stored before the page starts so that RegistMobileModel can read it in its constructor.
		this.account = account;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", "com.elvano.sdk.platform.module.regist.RegistMobileModel");
		intent.putExtra("mobile", mobile);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public String getAccount() {
		return account;
	}

	/**
	 * 根据手机号检测账号类型
	 */
	public void checkUserTypeByMobile(Context context, String mobile, ResultCallback<AccountStatus> callback) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		// Unlike checkAccount, this request also sends the OS name and device id.
		params.addBodyParameter("os", CommonUtil.getOsName());
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(context));

		String channel = ConfigManager.getInstance().getAppConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}

		CommonUtil.signParams(params);
		HttpSender httpSender = new HttpSender();
		httpSender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/getUserTypeByMobile", params,
				new UserTypeCallback(this, context, "正在检测账号...", context, callback));
	}

	/**
	 * 根据手机发起注册请求
	 */
	public void registerByMobile(Context context, String mobile, String mobileCodeKey) {

		RequestParams params = new RequestParams();
		// The mobile number is used as the username, and no password is sent; the mobile_code_key
		// from the SMS step is sent instead.
		params.addBodyParameter("username", mobile);
		params.addBodyParameter("type", "10");
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(context));

		String channelId = ConfigManager.getInstance().getAppConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
			params.addBodyParameter("channel_id", channelId);
		}

		CommonUtil.signParams(params);
		HttpSender httpSender = new HttpSender();
		httpSender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/register", params,
				new MobileRegisterCallback(this, context, "正在注册...", context));
	}

	/**
	 * 根据手机号判断用户是否存在
	 */
	public void checkMobileUser(Context context, String mobile, ResultCallback<AccountStatus> callback) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("username", mobile);

		String channel = ConfigManager.getInstance().getAppConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}

		CommonUtil.signParams(params);
		HttpSender httpSender = new HttpSender();
		// Failures reach the caller only as a toast from MobileUserCallback, never through
		// callback.
		httpSender.send(HttpRequest.HttpMethod.POST, "https://sdk.example/V4s/getMobileUser", params,
				new MobileUserCallback(this, context, "正在检测账号...", context, callback));
	}
}
