/*
 * Drives bind, account upgrade and mobile change through PluginImpl and the SDK's pages on top of
 * HostHarness. Each test logs in as a guest or a registered user, types into pages, clicks
 * buttons, and checks the host result lines, toasts and the server's user records. SMS codes are
 * read from the texts the server recorded per mobile.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;
import com.elvano.sdk.server.SdkServer;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Bind and upgrade (issue 5): isBind, bind, the upgrade pages and the change of the bound mobile. */
public class PluginImplBindTest extends HostHarness {

	@Before
	public void resetUpgrade() throws Exception {
		// Runs after the harness's startHost, because JUnit runs superclass @Before methods first;
		// these two singletons are not in the harness's reset list.
		resetSingletons(UpgradeManager.class, RegistManager.class);
	}

	private String guestLogin() throws Exception {
		agreePrivacy();
		plugin.loginMode2(new GameData());
		click(nextPage(), "游客登录");
		waitFor("callLoginResult");
		// Cleared so the next line read comes from the call under test; the uuid is that of the
		// guest account just logged in.
		CallBackListenerManager.lines.clear();
		return ConfigManager.getInstance().getAccounts().getUuid();
	}

	/** The host's next result line; the lines are cleared for the one after. */
	private String result(String prefix) throws Exception {
		String line = waitFor(prefix);
		CallBackListenerManager.lines.clear();
		return line;
	}

	/** The page a request's answer opens. */
	private SdkActivity awaitPage() throws InterruptedException {
		// A page opened by a server answer starts late, so this polls up to 100 times with 50 ms
		// idles; if none starts, nextPage gives null.
		for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			idle(50);
		}
		return nextPage();
	}

	/** Sends the code to mobile, types what the phone got and submits. */
	private void enterCode(SdkActivity page, String mobile, String submit) throws Exception {
		// Removed first so the wait below sees only this request's code, not one sent earlier to
		// the same mobile.
		server.regist.sms.remove(mobile);
		click(page, "获取验证码");
		for (int i = 0; i < 100 && server.regist.sms.get(mobile) == null; i++) {
			idle(50);
		}
		idle(300);
		// The code typed is the first six-digit run in the recorded message.
		Matcher m = Pattern.compile("\\d{6}").matcher(server.regist.sms.get(mobile));
		m.find();
		type(page, "请输入短信验证码", m.group());
		click(page, submit);
	}

	/** From the mobile page (typed mobile) through the SMS code. */
	private void bindThroughCode(SdkActivity mobilePage, String mobile) throws Exception {
		type(mobilePage, "请输入手机号", mobile);
		click(mobilePage, "下一步");
		SdkActivity code = nextPage();
		// Next on the mobile page must open the captcha page, identified by the model class in its
		// intent.
		assertEquals(AppConstants.upgradeCaptchaModelClass, model(code));
		enterCode(code, mobile, "提交");
	}

	@Test
	public void isBindAnswersFromBoundMobile() throws Exception {
		register("bound1", "pw").mobile = "13800000001";
		login("bound1", "pw");
		CallBackListenerManager.lines.clear();
		plugin.callOtherFunction("isBind", "");
		// A user whose server record has a mobile counts as bound, both for isBind (msg true) and
		// for isBindPhone.
		assertEquals("callOtherFunctionResult name=isBind code=1 msg=true", result("callOtherFunctionResult"));
		plugin.isBindPhone(null);
		assertEquals("callExtraResult name=isBindPhone code=1 msg=bound1已经绑定电话 data=null", result("callExtraResult"));
	}

	@Test
	public void guestIsNotBoundWithoutAsking() throws Exception {
		guestLogin();
		plugin.callOtherFunction("isBind", "");
		// Read at once, without waitFor, so the answer must already be in the lines when the call
		// returns.
		assertEquals("callOtherFunctionResult name=isBind code=1 msg=false", CallBackListenerManager.lines.get(0));
	}

	@Test
	public void guestBindUpgradesToMobileAccount() throws Exception {
		String uuid = guestLogin();
		plugin.callOtherFunction("bind", "");
		SdkActivity page = nextPage();
		assertEquals(AppConstants.upgradeMobileModelClass, model(page));
		type(page, "请设置登录密码", "newpw1");
		bindThroughCode(page, "13900000002");

		// The msg is the new mobile, a bar, and the guest's uuid, which the upgrade keeps.
		assertEquals("callOtherFunctionResult name=bind code=1 msg=13900000002|" + uuid, result("callOtherFunctionResult"));
		SdkActivity success = nextPage();
		find(success, "您的账号：13900000002");
		click(success, "进入游戏");
		assertTrue(success.isFinishing());
		// The server now keys the user by the mobile, with the guest's uuid and the MD5 of the new
		// password.
		SdkServer.User u = server.users.get("13900000002");
		assertEquals(uuid, u.uuid);
		assertEquals("13900000002", u.mobile);
		assertEquals(CryptUtils.getMD5("newpw1"), u.password);
		// The local accounts row for that uuid now holds the mobile as its username and no longer
		// counts as a guest.
		Accounts row = DbUtils.create(app, "").findFirst(Selector.from(Accounts.class).where("uuid", "=", uuid));
		assertEquals("13900000002", row.getUsername());
		assertFalse(row.isGuest());
	}

	@Test
	public void accountBindsMobileThenCountsAsBound() throws Exception {
		register("plain2", "pw");
		login("plain2", "pw");
		CallBackListenerManager.lines.clear();
		plugin.isBindPhone(null);
		assertEquals("callExtraResult name=isBindPhone code=0 msg=plain2还未绑定电话 data=null", result("callExtraResult"));

		plugin.bindPhone(null);
		bindThroughCode(awaitPage(), "13900000003");
		assertEquals("callExtraResult name=bindPhone code=1 msg=plain2绑定电话成功 data=null", result("callExtraResult"));
		assertEquals("13900000003", server.users.get("plain2").mobile);

		// bound now: bind answers without a page
		plugin.callOtherFunction("bind", "");
		assertEquals("callOtherFunctionResult name=bind code=1 msg=plain2|uuid-plain2", result("callOtherFunctionResult"));
		assertEquals(null, shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void mobileOfAnotherAccountOffersAccountUpgrade() throws Exception {
		register("holder", "pw").mobile = "13700000003";
		register("plain3", "pw");
		login("plain3", "pw");
		plugin.callOtherFunction("bind", "");
		// The mobile already belongs to holder, so a tips page opens instead and no binding is
		// made.
		bindThroughCode(awaitPage(), "13700000003");

		SdkActivity tips = awaitPage();
		assertEquals(AppConstants.upgradeBindedTipsModelClass, model(tips));
		find(tips, "手机号 13700000003 已绑定其他账号，可改用账号升级");
		click(tips, "账号升级");
		assertEquals(AppConstants.upgradeAccountModelClass, model(nextPage()));
		assertEquals(null, server.users.get("plain3").mobile);
	}

	@Test
	public void guestUpgradesByAccountName() throws Exception {
		register("taken", "pw");
		String uuid = guestLogin();
		plugin.callOtherFunction("bind", "");
		click(nextPage(), "使用账号升级");
		SdkActivity page = nextPage();
		type(page, "请输入账号", "newname");
		// A password with a space is refused at once, before any idle; the taken name is refused
		// only after the server answers, hence idle(300).
		type(page, "请设置密码", "a b");
		click(page, "立即升级");
		assertEquals("密码不能包含空格键、双引号、单引号", ShadowToast.getTextOfLatestToast());
		type(page, "请输入账号", "taken");
		type(page, "请设置密码", "pw9");
		click(page, "立即升级");
		idle(300);
		assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());

		// The password field still holds pw9 from the last attempt, so only the account name
		// changes here.
		type(page, "请输入账号", "newname");
		click(page, "立即升级");
		find(awaitPage(), "您的账号：newname");
		assertEquals(uuid, server.users.get("newname").uuid);
		assertEquals(CryptUtils.getMD5("pw9"), server.users.get("newname").password);
		assertEquals("newname", ConfigManager.getInstance().getAccounts().getUsername());
	}

	@Test
	public void guestTipsCloseOrUpgrade() throws Exception {
		guestLogin();
		UpgradeManager.getInstance().openGuestTips(game);
		SdkActivity tips = nextPage();
		click(tips, "关闭");
		assertTrue(tips.isFinishing());

		UpgradeManager.getInstance().openGuestTips(game);
		click(nextPage(), "立即升级");
		SdkActivity page = nextPage();
		assertEquals(AppConstants.upgradeMobileModelClass, model(page));
		find(page, "游客账号升级");
	}

	@Test
	public void boundMobileIsChanged() throws Exception {
		SdkServer.User u = register("bound5", "pw");
		u.mobile = "13600000005";
		register("holder5", "pw").mobile = "13600000007";
		login("bound5", "pw");
		// Type 1 for a user with a bound mobile opens the tips page that shows the mobile,
		// 13600000005 for bound5.
		UpgradeManager.getInstance().upgradeWithType(game, 1);
		SdkActivity tips = awaitPage();
		find(tips, "您的账号已绑定手机 13600000005");
		click(tips, "更换绑定手机");
		SdkActivity old = nextPage();
		assertEquals(AppConstants.changeMobileModelClass, model(old));
		enterCode(old, "13600000005", "提交");

		SdkActivity page = awaitPage();
		type(page, "请输入新手机号", "13600000007");
		// 13600000007 belongs to holder5, so the send is refused with a toast.
		click(page, "获取验证码");
		idle(300);
		assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast());
		type(page, "请输入新手机号", "13600000006");
		enterCode(page, "13600000006", "确认更换");
		idle(300);
		assertEquals("更换绑定手机成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		// register put this same User object into server.users, so its mobile field shows the
		// server's change.
		assertEquals("13600000006", u.mobile);
	}

	@Test
	public void findSmsTipShowsMobileAndCloses() throws Exception {
		UpgradeManager.getInstance().openFindSmsTip(game, "13600000008", 0);
		SdkActivity page = nextPage();
		find(page, "验证码发送至 13600000008");
		click(page, "我知道了");
		assertTrue(page.isFinishing());
	}
}
