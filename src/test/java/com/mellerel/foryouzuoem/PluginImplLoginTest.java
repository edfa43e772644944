/*
 * Drives login through the SDK's pages as a host would, using HostHarness helpers that type into
 * fields found by their hint and click views by their text. The tests register accounts on the
 * test server, then check the login line sent to the host, the stored account row, the privacy
 * agreement shown before the first login, the guest path, logout, and the state left after a
 * cancel or a wrong password. Each step reads, through nextPage, the page opened by the step
 * before it.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.Accounts;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PluginImplLoginTest extends HostHarness {

	@Test
	public void registeredAccountLogsInAndIsKept() throws Exception {
		register("player1", "secret1");

		// A successful login line ends with the account's uuid after a bar, and the test server's
		// uuid for a user is the user name prefixed with uuid-.
		assertEquals("callLoginResult code=1 msg=login success|uuid-player1", login("player1", "secret1"));
		assertEquals("uuid-player1", ConfigManager.getInstance().getInitInfo().getUuid());
		// the row PayManager reads from the default database
		Accounts row = DbUtils.create(app, "").findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
		assertEquals("player1", row.getUsername());
		// The locally kept session id must match the server's, which is the value the server
		// clears on logout, as the logout test checks.
		assertEquals(server.users.get("player1").sessionId, row.getSessionId());
		assertFalse(row.isGuest());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndPageStays() throws Exception {
		register("player2", "right");
		agreePrivacy();
		plugin.loginMode2(new GameData());
		click(nextPage(), "账号登录");
		SdkActivity page = nextPage();
		type(page, "请输入账号或手机号", "player2");
		type(page, "请输入密码", "wrong");
		click(page, "登录");
		// The 500 ms idle lets the failed request's answer come back before the toast is read;
		// nothing reaches the host and no init info is stored.
		idle(500);

		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		assertNull(ConfigManager.getInstance().getInitInfo());
		assertTrue(CallBackListenerManager.lines.isEmpty());
	}

	@Test
	public void closingTheLoginPageReportsLoginFailed() throws Exception {
		agreePrivacy();
		plugin.loginMode2(new GameData());
		SdkActivity select = nextPage();
		click(select, "账号登录");
		SdkActivity page = nextPage();
		page.onBackPressed();
		// back from the account page returns to the choice, which still counts as logging in
		assertTrue(CallBackListenerManager.lines.isEmpty());
		// Backing out of the choice page ends the login, which reaches the host as a failure line
		// carrying -1 and the cancel text.
		nextPage().onBackPressed();

		assertEquals("callLoginResult code=-10104 msg=login failed|-1|取消登录", waitFor("callLoginResult"));
	}

	@Test
	public void guestLoginGivesGuestAccount() throws Exception {
		agreePrivacy();
		plugin.loginMode2(new GameData());
		click(nextPage(), "游客登录");

		// The guest uuid cannot be known in advance, so the expected line is built from the
		// account the SDK stored.
		String line = waitFor("callLoginResult");
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		assertEquals("callLoginResult code=1 msg=login success|" + accounts.getUuid(), line);
		assertTrue(accounts.isGuest());
	}

	@Test
	public void logoutReachesHostAndOpensLoginAgain() throws Exception {
		register("player3", "pw3");
		login("player3", "pw3");
		// Logout must clear both the local init info and the server's session id, and then reopen
		// the choice page.
		plugin.logout(new GameData());

		assertEquals("callLogoutResult code=1 type=110 msg=logout success", waitFor("callLogoutResult"));
		assertNull(ConfigManager.getInstance().getInitInfo());
		assertNull(server.users.get("player3").sessionId);
		assertEquals(AppConstants.selectModelNewClass, model(nextPage()));
	}

	@Test
	public void privacyAgreementShownFirstAndNotAgainOnceAgreed() throws Exception {
		plugin.loginMode2(new GameData());
		SdkActivity privacy = nextPage();
		assertEquals(AppConstants.userAgreementModelClass, model(privacy));
		click(privacy, "同意");
		assertEquals(AppConstants.selectModelNewClass, model(nextPage()));

		plugin.loginMode2(new GameData());
		assertEquals(AppConstants.selectModelNewClass, model(nextPage()));
	}

	@Test
	public void newPrivacyVersionIsAgreedThenLoginGoesOn() throws Exception {
		// An agreement recorded at a different privacy version does not count, so the agreement
		// page is shown again before the choice page.
		app.getSharedPreferences("yzsdk_config", 0).edit().putBoolean("isRead", true).putString("privacyVersion", "0").commit();
		plugin.loginMode2(new GameData());
		SdkActivity privacy = nextPage();
		assertEquals(AppConstants.userAgreementModelClass, model(privacy));
		click(privacy, "同意");
		assertEquals(AppConstants.selectModelNewClass, model(nextPage()));
	}

	@Test
	public void agreementOpenedOnItsOwnOnlyRecordsAgreeing() throws Exception {
		// the first login goes through the agreement
		plugin.loginMode2(new GameData());
		click(nextPage(), "同意");
		click(nextPage(), "游客登录");
		waitFor("callLoginResult code=1");
		CallBackListenerManager.lines.clear();

		// Opened on its own rather than from a login, agreeing only closes the page: no next page
		// is started and no line reaches the host.
		SdkManager.getInstance().showPrivacyPolicyView(game);
		SdkActivity privacy = nextPage();
		assertEquals(AppConstants.userAgreementModelClass, model(privacy));
		click(privacy, "同意");
		idle(200);

		assertTrue(privacy.isFinishing());
		assertNull(nextPage());
		assertTrue(CallBackListenerManager.lines.isEmpty());
	}

	@Test
	public void pageWhoseModuleIsMissingOutlivesPermissionResultAndReturn() {
		Intent intent = new Intent(app, SdkActivity.class).putExtra(SdkActivity.modelKey, "com.elvano.sdk.platform.module.NoSuchModel");
		// The page goes through pause, stop, restart and resume and then gets a permission result;
		// with no module class behind it, it must survive all of this without finishing.
		SdkActivity page = Robolectric.buildActivity(SdkActivity.class, intent).setup().pause().stop().restart().start().resume().get();
		page.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
		assertFalse(page.isFinishing());
	}
}
