/*
 * Drives the account flow between the game and the SDK pages. login saves the game's callback and
 * opens the selection page. Login requests go out with a LoginCallback, which calls onLoggedIn:
 * the account is upserted by uuid in the local database, set as current in ConfigManager and
 * AccountStorage, and reported to the game. changeAccount sends a logout signed with the session
 * key, and LogoutCallback calls onLoggedOut, which clears the state, notifies the game and reopens
 * login. The callback and the loggingIn flag are the shared state that decides who is notified.
 */
package com.elvano.sdk.platform.module;

import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.util.AccountStorage;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.LoginResponse;
import com.elvano.sdk.platform.module.login.LoginManager;

/**
 * 登录相关页面的入口
 */
public final class UiManager {

	/**
	 * Created lazily on first getInstance call.
	 */
	private static UiManager instance;

	/**
	 * The game's callback; it is replaced on each login call and on guestLogin when one is passed.
	 */
	private AccountCallback callback;

	/**
	 * 登录页面已打开且还未登录成功
	 */
	private boolean loggingIn;

	private UiManager() {
	}

	public static synchronized UiManager getInstance() {
		if (instance == null) {
			instance = new UiManager();
		}
		return instance;
	}

	/**
	 * 在 SdkActivity 中打开页面
	 */
	public static void openPage(Context context, String model, Intent intent) {
		// The caller's extras are kept; only the target class and the model extra are set here.
		intent.setClass(context, SdkActivity.class);
		intent.putExtra(SdkActivity.modelKey, model);
		// setFlags replaces any flags already on the intent. NEW_TASK lets non-Activity contexts
		// start the page.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Each call replaces the earlier callback, so only the latest caller is notified.
	 */
	public void login(Context context, AccountCallback callback) {
		this.callback = callback;
		// Set before the page opens, so closing it without logging in can be reported by
		// cancelLogin.
		loggingIn = true;
		openPage(context, AppConstants.selectModelNewClass, new Intent());
	}

	/**
	 * 用户关闭登录页面，未登录
	 */
	public void cancelLogin() {
		// Fires only while a login is pending and a callback exists. Repeated calls after the
		// first do nothing.
		if (loggingIn && callback != null) {
			// Cleared before the callback runs, so the failure is reported only once.
			loggingIn = false;
			callback.onLoginFailed(-1, "取消登录");
		}
	}

	/**
	 * @param callback 为 null 时沿用登录页面的回调
	 */
	public void guestLogin(Context context, AccountCallback callback) {
		if (callback != null) {
			this.callback = callback;
		}
		// Guest login uses the device id and channel only, with no credentials.
		RequestParams params = new RequestParams();
		// ANDROID_ID from CommonUtil.getDeviceId.
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(context));
		params.addBodyParameter("channel_id", ConfigManager.getInstance().getGameConfig().getChannel());
		// Signed with the game's appKey.
		CommonUtil.signParams(params);
		// Password "" and type 0 mean the stored account has an empty password and the event step
		// is 0.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.tLoginUrl, params,
				new LoginCallback(context, "正在登录...", "", false, 0));
	}

	/**
	 * Logs out the current account on the server, or reopens login when no one is logged in.
	 */
	public void changeAccount(Context context) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// With no current account there is nothing to log out; login reopens only when a game
		// callback is known.
		if (accounts == null) {
			if (callback != null) {
				login(context, callback);
			}
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter("sessionId", accounts.getSessionId());
		// Signed with the account's session key instead of the appKey.
		CommonUtil.signParams(params, accounts.getSessionKey());
		// The local logout happens only after the response arrives, in LogoutCallback.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.logoutUrl, params,
				new LogoutCallback(context, "正在退出..."));
	}

	/**
	 * 退出登录：清除当前账号，通知游戏，再打开登录页面
	 */
	void onLoggedOut(Context context) {
		// Clears the in-memory account and auth info together.
		ConfigManager.getInstance().setLogin(null, null);
		// Removes only the current marker; the saved username mappings remain.
		AccountStorage.clear(context);
		// With no game callback, the state is cleared but no page opens.
		if (callback != null) {
			callback.onLogoutSuccess();
			// The game hears about the logout before the login page reopens.
			login(context, callback);
		}
	}

	/**
	 * @param isRegister 注册后的自动登录
	 * @param type       统计用的登录来源
	 */
	public void loginRequest(Context context, String username, String password, boolean isRegister, int type) {
		// Only the MD5 of the password leaves the device, and the same hash is what gets stored on
		// success.
		String md5 = CryptUtils.getMD5(password);
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		// The hashed password is sent, not the plain text.
		params.addBodyParameter("password", md5);
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(context));
		params.addBodyParameter("channel_id", ConfigManager.getInstance().getGameConfig().getChannel());
		// Signed with the game's appKey after all fields are added, so every field is covered.
		CommonUtil.signParams(params);
		// On success LoginCallback passes md5 on as the stored password.
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.loginUrl, params,
				new LoginCallback(context, "正在登录...", md5, isRegister, type));
	}

	/**
	 * 登录成功：保存账号到默认数据库，设为当前账号，查询是否已实名，关闭登录页面并通知游戏
	 */
	void onLoggedIn(Context context, LoginResponse response, String password) {
		// Builds the local row from the response. The id stays 0 until a matching row is found.
		Accounts accounts = new Accounts();
		accounts.setUuid(response.getUuid());
		accounts.setUsername(response.getUsername());
		// Comes from the callback: the MD5 hash, or "" for guests.
		accounts.setPassword(password);
		accounts.setSessionId(response.getSessionId());
		accounts.setSessionKey(response.getSessionKey());
		accounts.setSequence(response.getSequence());
		accounts.setType(response.getType());
		accounts.setGuest(response.isGuest());
		// Epoch milliseconds at the moment the response is handled.
		accounts.setLogin_time(System.currentTimeMillis());
		try {
			// Uses the application context so the database does not hold a reference to the page.
			DbUtils db = DbUtils.create(context.getApplicationContext(), AppConstants.dbName);
			// Looks up by uuid, so each account has at most one row here.
			Accounts old = db.findFirst(Selector.from(Accounts.class).where("uuid", "=", response.getUuid()));
			// A new uuid inserts a row; a known one updates the existing row.
			if (old == null) {
				db.save(accounts);
			} else {
				// Copying the old id makes update overwrite that row instead of missing it.
				accounts.setId(old.getId());
				db.update(accounts);
			}
		} catch (DbException e) {
			// A database failure is only printed; the login still completes.
			e.printStackTrace();
		}
		// Built from the same response, so its uuid matches the stored account.
		AuthInfo info = new AuthInfo(response.getUuid(), response.getToken());
		ConfigManager.getInstance().setLogin(accounts, info);
		// Passing null keeps any other saved username entries.
		AccountStorage.save(context, null, accounts);
		// Runs after setLogin, so the new account is already current when the real-name status is
		// loaded.
		LoginManager.getInstance().loadRealName(accounts);
		// Cleared before notifying the game, so a later cancelLogin cannot send a failure after
		// this success.
		loggingIn = false;
		// Only an SdkActivity context is finished; other contexts leave any open page alone.
		if (context instanceof SdkActivity) {
			((SdkActivity) context).finish();
		}
		// The page has already been finished when the game is told about the login.
		if (callback != null) {
			callback.onLoginSuccess(info);
		}
	}

	/**
	 * Opens the user agreement page.
	 */
	public void readMe(Context context) {
		openPage(context, AppConstants.userAgreementModelClass, new Intent());
	}

	/**
	 * 在网页页面打开 url，地址为空时不打开
	 */
	public void loadWeb(Context context, String url) {
		// Null or empty URLs return quietly without opening a page.
		if (url == null || url.length() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra(AppConstants.urlKey, url);
		// False asks the web page not to use the dialog theme.
		intent.putExtra(AppConstants.themeDialogKey, false);
		openPage(context, AppConstants.webModelClass, intent);
	}
}
