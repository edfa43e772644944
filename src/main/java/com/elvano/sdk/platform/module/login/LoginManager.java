/*
 * Singleton hub for account actions: opening the login page, real-name query and submission, adult
 * and pay-limit checks, and scan login. Each server call builds its body with accountParams from
 * the current account and passes the response to a callback class. Two per-uuid maps hold the
 * results. realCards is filled through setRealCard and drives isRealNameRequired and
 * isFcmRequired; adults is filled through setAdult and drives isAdEnabled. Entries are kept by
 * uuid for the singleton's life, so switching accounts reads another entry rather than clearing
 * anything.
 */
package com.elvano.sdk.platform.module.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.OnGuestModeFCMResultListener;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.third.QrScanner;
import com.elvano.sdk.platform.module.base.Accounts;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录、实名认证、防沉迷与扫码登录
 */
public final class LoginManager {

	private static LoginManager instance;

	private LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * 打开账号登录页，mobile 不为空时预填
	 */
	public void openLogin(Context context, String mobile) {
		Intent intent = new Intent();
		// putExtra accepts null, which AccountModel reads back as no prefill.
		intent.putExtra(AppConstants.mobileKey, mobile);
		UiManager.openPage(context, AppConstants.accountModelClass, intent);
	}

	/**
	 * Fallback target for onRealName when a caller passes no callback; it is kept until
	 * setRealNameCallback replaces it.
	 */
	private RealNameCallback realNameCallback;

	/**
	 * 已知已实名的账号：uuid -> 身份证号码
	 */
	private final Map<String, String> realCards = new HashMap<String, String>();

	/**
	 * 成年查询结果：uuid -> 是否为已实名的成年人
	 */
	private final Map<String, Boolean> adults = new HashMap<String, Boolean>();

	/**
	 * 当前账号的请求参数（uuid、sessionId 及其余参数名与值），用会话密钥签名
	 */
	private static RequestParams accountParams(Accounts accounts, String... pairs) {
		// Example: accountParams(a, "amount", "6") sends uuid, the session id and amount=6, then
		// signs with the session key; an odd number of pairs throws
		// ArrayIndexOutOfBoundsException.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter(AppConstants.sessionIdKey, accounts.getSessionId());
		for (int i = 0; i < pairs.length; i += 2) {
			params.addBodyParameter(pairs[i], pairs[i + 1]);
		}
		CommonUtil.signParams(params, accounts.getSessionKey());
		return params;
	}

	private static String currentUuid() {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		return accounts == null ? null : accounts.getUuid();
	}

	void setRealCard(String uuid, String card) {
		// A null card removes the entry, so the account counts as needing real-name again.
		if (card == null) {
			realCards.remove(uuid);
		} else {
			realCards.put(uuid, card);
		}
	}

	void setAdult(String uuid, boolean adult) {
		adults.put(uuid, adult);
	}

	/**
	 * 实名结果交给 callback，callback 为 null 时交给 setRealNameCallback 保存的回调
	 */
	void onRealName(RealNameCallback callback, boolean flag, String realName, String card) {
		// An explicit callback takes precedence; with neither set, the result is dropped.
		RealNameCallback target = callback != null ? callback : realNameCallback;
		if (target != null) {
			target.onResult(flag, realName, card);
		}
	}

	/**
	 * 查询当前账号是否已实名
	 */
	public void queryRealName(Context context, RealNameCallback callback) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// Reads the current account directly, so a user must be logged in first.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.chkRealNameUrl, accountParams(accounts),
				new RealNameQueryCallback(context, accounts.getUuid(), callback, null));
	}

	/**
	 * 登录成功后查询账号是否已实名，充值时据此走防沉迷检测或实名提示
	 */
	public void loadRealName(Accounts accounts) {
		// Unlike queryRealName, it takes the account as an argument and reports to no caller;
		// RealNameStateCallback receives the result.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.chkRealNameUrl, accountParams(accounts),
				new RealNameStateCallback(accounts.getUuid()));
	}

	/**
	 * 提交姓名与身份证号码进行实名认证
	 */
	public void authenticate(Context context, String name, String cardId, ExtRealNameCallback callback) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// The name and card go out as the realName and card body fields and are signed together
		// with the session fields.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.setRealNameUrl,
				accountParams(accounts, "realName", name, "card", cardId),
				new AuthenticateCallback(context, accounts.getUuid(), callback));
	}

	public void setRealNameCallback(RealNameCallback callback) {
		this.realNameCallback = callback;
	}

	/**
	 * 实名认证前置页：已实名时直接回调，否则打开实名认证页，closable 为 "1" 时可关闭
	 */
	public void showAuthentication(Context context, String closable) {
		// Only the exact string "1" makes the page closable; "0", null or any other value does
		// not.
		openRealName(context, "1".equals(closable));
	}

	/**
	 * 实名认证页：已实名时直接回调，否则打开可关闭的实名认证页
	 */
	public void showRealName(Context context) {
		openRealName(context, true);
	}

	private void openRealName(Context context, boolean closable) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		Intent intent = new Intent();
		intent.putExtra(AppConstants.hasCloseKey, closable);
		// Checks the real-name state first; the closable flag rides in the intent handed to
		// RealNameQueryCallback, which gets no result callback.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.chkRealNameUrl, accountParams(accounts),
				new RealNameQueryCallback(context, accounts.getUuid(), null, intent));
	}

	/**
	 * 查询当前账号的防沉迷信息，未登录时回调失败
	 */
	public void checkGuestFcm(Context context, OnGuestModeFCMResultListener listener) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// A logged-out caller gets a synchronous failure and no request is sent.
		if (accounts == null) {
			listener.onResult(false, null);
			return;
		}
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.fcmInfoUrl, accountParams(accounts),
				new GuestFcmCallback(context, listener));
	}

	/**
	 * 当前账号是否为已实名的成年人；尚未查询过时发起查询，结果到达前为 false
	 */
	public boolean isAdEnabled() {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		if (accounts == null) {
			return false;
		}
		// Three cases: no entry sends the query and answers false, and a stored true or false is
		// returned as it is.
		Boolean adult = adults.get(accounts.getUuid());
		if (adult == null) {
			new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.chkAdUserUrl, accountParams(accounts),
					new AdultCheckCallback(accounts.getUuid()));
			return false;
		}
		return adult;
	}

	/**
	 * 当前账号还须实名认证（未知已实名）
	 */
	public boolean isRealNameRequired() {
		String uuid = currentUuid();
		// Returns false when logged out; when logged in, the result is the exact opposite of
		// isFcmRequired.
		return uuid != null && !realCards.containsKey(uuid);
	}

	/**
	 * 当前账号已实名，充值前须按年龄做防沉迷检测
	 */
	public boolean isFcmRequired() {
		String uuid = currentUuid();
		return uuid != null && realCards.containsKey(uuid);
	}

	/**
	 * 充值前防沉迷检测，amount 为充值金额（元）
	 */
	public void checkFcm(Context context, String amount, FcmCheckListener listener) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// amount is sent as the given string beside the account fields.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.paymentInfoUrl,
				accountParams(accounts, "amount", amount), new FcmPayCheckCallback(context, listener));
	}

	/**
	 * 提示未实名认证的账号须先实名才能充值
	 */
	public void showFcmDialog(Context context) {
		// The null listener on the positive button only lets the dialog dismiss.
		new AlertDialog.Builder(context).setTitle("实名认证提示")
				.setMessage("根据国家防沉迷相关规定，充值前须完成实名认证，请先进行实名认证。")
				.setPositiveButton("确定", null).show();
	}

	/**
	 * 扫码得到电脑端登录凭据：请已登录的用户确认
	 */
	public void handleScanResult(String content) {
		// Without an account, only a toast is shown and the scan content is dropped.
		if (ConfigManager.getInstance().getAccounts() == null) {
			ToastUtil.show(QrScanner.getContext(), "请先登录后再扫码");
			return;
		}
		Intent intent = new Intent();
		// The scanned text is passed on unparsed for the confirm page to read.
		intent.putExtra(AppConstants.qrResultKey, content);
		UiManager.openPage(QrScanner.getContext(), AppConstants.qrLoginModelClass, intent);
	}

	public void onScanFailed() {
		ToastUtil.show(QrScanner.getContext(), "扫码失败，请重新扫描");
	}
}
