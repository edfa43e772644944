/*
 * Singleton entry point of the upgrade and binding flow. Some methods send signed POST requests
 * built from ConfigManager's current Accounts and hand each reply to a callback class. Others
 * start SdkActivity with a model class name and extras to show a page. State shared with the
 * callbacks lives in the static flowType and upgradeType fields and in the instance field
 * bindCallback. Request methods call initDb before sending, so saveAccount, reached from
 * ChangeAccountCallback, finds dbUtils already created.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.AccountStorage;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.regist.RegistManager;

/**
 * 对外端口类,账号升级绑定模块
 */
public final class UpgradeManager {

	/**
	 * Mode of the current flow. It is set by upgradeWithType and read by ChangeAccountCallback,
	 * and as a static it keeps its value until the next upgradeWithType call.
	 */
	static int flowType = 0;

	static final int MODE_SIMPLE = 1;

	static final int MODE_ACCOUNT = 2;

	/**
	 * 登录绑定
	 */
	public static final int MODE_BIND_CALLBACK = 3;

	private static UpgradeManager instance = null;

	/**
	 * Created once by initDb. saveAccount uses it without creating it.
	 */
	private DbUtils dbUtils;

	/**
	 * Page type last set by openUpgradeMobile or openCaptcha. As a static it keeps the latest
	 * caller's value.
	 */
	public static int upgradeType;

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized UpgradeManager getInstance() {
		if (instance == null) {
			instance = new UpgradeManager();
		}
		return instance;
	}

	private UpgradeManager() {
	}

	/**
	 * Set by startBind and read later by BindCheckCallback and ChangeAccountCallback. It is never
	 * cleared here, so later flows still see it.
	 */
	BindCallback bindCallback;

	/**
	 * Rewrites the shared account as a non-guest with the new name, the MD5 of the password, the
	 * sequence and the type, then persists it and returns the name it replaced. Looking up the old
	 * name lets an existing row's id be reused, so update writes that row. A DbException is
	 * printed and swallowed, but the changes to the account object remain.
	 */
	String saveAccount(Context context, String username, String password,
			int sequence, int type) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		String oldUsername = accounts.getUsername();
		accounts.setUsername(username);
		accounts.setPassword(CryptUtils.getMD5(password));
		accounts.setGuest(false);
		accounts.setSequence(sequence);
		accounts.setType(type);
		try {
			Accounts oldAccounts = dbUtils.findFirst(Selector
					.from(Accounts.class)
					.where("username", "=", oldUsername));
			if (oldAccounts != null) {
				// update
				accounts.setId(oldAccounts.getId());
			}
			AccountStorage.clear(context);// 清空账号信息
			// 保存账号信息
			AccountStorage.save(context, oldUsername, accounts);
			dbUtils.update(accounts);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return oldUsername;
	}

	/**
	 * Builds the database from the application context rather than the passed one. Only the first
	 * call creates it; later calls keep that instance.
	 */
	private void initDb(Context context) {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(context.getApplicationContext(),
					"yzsdk.db");
		}
	}

	/**
	 * Shows the success page with the new username. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
	 * context start it.
	 */
	final void openGuestSuccess(Context context, String username) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel");
		intent.putExtra("account", username);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 绑定手机号
	 * 
	 * @param context
	 * @param mobile
	 * @param mobileCodeKey
	 */
	public void bindMobile(final Activity context, final String mobile,
			String mobileCodeKey) {
		initDb(context);
		final Accounts accounts = ConfigManager.getInstance().getAccounts();
		// The request carries the stored sequence plus one, for example 4 becomes 5.
		// BindMobileCallback gets the same value.
		final int sequence = accounts.getSequence() + 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter("sessionId", accounts.getSessionId());
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		// channel_id is sent only when the configured channel is non-empty.
		String channel = ConfigManager.getInstance().getSdkConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}
		// Signed with the account's session key after every parameter has been added.
		CommonUtil.signParams(params, accounts.getSessionKey());
		String url = "https://sdk.example/V4s/bindMobile";
		LogUtils.e("bind url == " + url);
		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.POST, url, params,
				new BindMobileCallback(this, context, context, mobile,
						sequence, accounts));
	}

	/**
	 * Sends the change-mobile request with its verification code. The sequence is computed and
	 * handed to ChangeMobileCallback but is not a request parameter. Parameters are signed with
	 * the one-argument signParams.
	 */
	public void changeMobile(final Activity context, String mobile,
			String code, String mobileCodeKey) {
		initDb(context);
		final Accounts accounts = ConfigManager.getInstance().getAccounts();
		final int sequence = accounts.getSequence() + 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter("sessionId", accounts.getSessionId());
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		params.addBodyParameter("code", code);
		String channel = ConfigManager.getInstance().getSdkConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}
		CommonUtil.signParams(params);
		String url = "https://sdk.example/V4s/changeMobile";
		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.POST, url, params,
				new ChangeMobileCallback(this, context, context, mobile,
						sequence));
	}

	/**
	 * 打开验证码页面
	 */
	public void openCaptcha(Activity context, String username, String mobile,
			String sessionId, int type) {
		// The type goes both into the static upgradeType and into the intent extras.
		upgradeType = type;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel");
		intent.putExtra("mobile", mobile);
		intent.putExtra("account", username);
		intent.putExtra("session_id", sessionId);
		intent.putExtra("type", type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openGuestTips(Context context) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeGuestTipsModel");
		// FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
		// stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @param context
	 * @param type
	 *            3.登陆绑定
	 */
	public void upgradeWithType(Context context, int type) {
		// Records the mode before anything else, because ChangeAccountCallback reads flowType
		// later. Guests go straight to the mobile upgrade page as type 1. Other accounts are
		// looked up by username, or by uuid when the account type is 11, and BindCheckCallback
		// picks the next page.
		flowType = type;
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		if (accounts.isGuest()) {
			openUpgradeMobile(context, 1);
		} else {
			String username = accounts.getUsername();
			final boolean isWebsiteAccount = (accounts.getType() == 11);
			if (isWebsiteAccount) {
				username = accounts.getUuid();
			}
			RegistManager.getInstance().checkAccount(context, username,
					new BindCheckCallback(this, type, accounts, context));
		}
	}

	public void checkBindStatus(Context context, final BindCallback callback) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// Guests are reported as unbound at once, without a request, with uuid and name filled in.
		// Other accounts are looked up the same way as in upgradeWithType, and BindStatusCallback
		// sets the flag.
		final BindInfo info = new BindInfo();
		info.setUuid(accounts.getUuid());
		info.setUserName(accounts.getUsername());
		if (accounts.isGuest()) {
			callback.onComplete(info, false);
		} else {
			String username = accounts.getUsername();
			final boolean isWebsiteAccount = (accounts.getType() == 11);
			if (isWebsiteAccount) {
				username = accounts.getUuid();
			}
			RegistManager.getInstance().checkAccount(context, username,
					new BindStatusCallback(this, info, callback, context));
		}

	}

	/**
	 * 打开绑定已有记录页面
	 * 
	 * @param context
	 * @param mobile
	 */
	public void openBindedTips(Context context, String mobile) {
		// Sets no intent flags, so the page starts in the caller's task.
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel");
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	public void openChangeMobile(Context context, String mobile, int type) {
		// Creates the database if needed, then shows the change-mobile page with its type and
		// mobile.
		initDb(context);
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.ChangeMobileModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", type);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	public void openReBindMobile(Context context, String mobile,
			String mobileCodeKey, int type) {
		initDb(context);
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.ReBindMobileModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", type);
		intent.putExtra("mobile_code_key", mobileCodeKey);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	/**
	 * Requests turning the current account into username and password. The password goes out as
	 * its MD5 hash, type as text, and sequence as stored plus one. ChangeAccountCallback receives
	 * the plain password and hashes it again through saveAccount on success. A progress dialog
	 * with the given message shows while the request runs.
	 */
	public void changeAccount(final Context context, final String username,
			final String password, String mobileCodeKey, final int type,
			final boolean isMobileUpgrade) {
		initDb(context);
		final Accounts accounts = ConfigManager.getInstance().getAccounts();
		final int sequence = accounts.getSequence() + 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		params.addBodyParameter("type", type + "");
		params.addBodyParameter("mobile_code_key", mobileCodeKey);
		params.addBodyParameter("sessionId", accounts.getSessionId());
		params.addBodyParameter("sequence", String.valueOf(sequence));
		String channel = ConfigManager.getInstance().getSdkConfig().getChannel();
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}
		CommonUtil.signParams(params, accounts.getSessionKey());
		String url = "https://sdk.example/V4s/changeAccount";
		new HttpSender().send(HttpRequest.HttpMethod.POST, url, params,
				new ChangeAccountCallback(this, context, "正在升级...", context,
						username, password, sequence, isMobileUpgrade, type,
						accounts));
	}

	/**
	 * 打开账号升级页面
	 * 
	 * @param context
	 */
	public void openUpgradeAccount(Context context) {
		// Same page as openUpgradeAccountWithMobile, with an empty mobile extra.
		openUpgradeAccountWithMobile(context, "");
	}

	/**
	 * 
	 * @param context
	 * @param type
	 *            ：type 1.游客升级 2.其他账号绑定手机
	 */
	public void openUpgradeMobile(Context context, int type) {
		initDb(context);
		// The type reaches the page only through the static upgradeType, not as an intent extra.
		upgradeType = type;
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 开始发起绑定
	 * 
	 * @param context
	 */
	public void startBind(Context context, BindCallback callback) {
		// Stored on the manager before the flow starts, because the later callbacks read it from
		// here rather than receiving it as a parameter.
		this.bindCallback = callback;
		upgradeWithType(context, MODE_BIND_CALLBACK);
	}

	/**
	 * 打开账号升级页面
	 * 
	 * @param context
	 * @param mobile
	 */
	public void openUpgradeAccountWithMobile(Context context, String mobile) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel");
		intent.putExtra("mobile", mobile);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openFindSmsTip(Context context, String mobile, int type) {
		// Creates the database if needed, then shows the SMS tip page with its type and mobile.
		initDb(context);
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.FindSmsTipModel");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", type);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	/**
	 * 打开账号保护提示页面
	 * 
	 * @param context
	 * @param mobile
	 */
	public void openProtectTips(Context context, String mobile) {
		// Reached from BindCheckCallback when an account already has a bound mobile outside
		// MODE_BIND_CALLBACK, and shows that mobile.
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model",
				"com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel");
		intent.putExtra("mobile", mobile);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
