/*
 * Tests account and mobile registration through the SDK's pages, starting from the choice page the
 * plugin's login opens. fromLogin agrees to the privacy text, types a mobile, presses a button and
 * returns the next page; codePage goes on to the SMS code page, and sendCode reads the code the
 * test server recorded for that mobile. Each test first resets RegistManager's singleton, then
 * checks both what the server stored and the login line sent to the host.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.AccountStatus;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.RegistManager;
import com.mellerel.framework.data.GameData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Registration (issue 4) through the pages, from the login page the host opens. */
public class RegistrationTest extends HostHarness {

	@Before
	public void resetRegist() throws Exception {
		// State the manager holds from an earlier test would otherwise carry over into this one.
		resetSingletons(RegistManager.class);
	}

	/** The login page's button pressed; returns the page it opens. */
	private SdkActivity fromLogin(String button, String mobile) {
		agreePrivacy();
		plugin.loginMode2(new GameData());
		SdkActivity select = nextPage();
		type(select, "请输入手机号", mobile);
		click(select, button);
		return nextPage();
	}

	/** The page a request's answer opens. */
	private SdkActivity awaitPage() throws InterruptedException {
		// Polls up to 100 × 50 ms, because the page opens only after a server answer arrives.
		for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			idle(50);
		}
		return nextPage();
	}

	/** Mobile registration up to the SMS-code page. */
	private SdkActivity codePage(String mobile) throws InterruptedException {
		SdkActivity page = fromLogin("手机注册", mobile);
		assertEquals(AppConstants.registMobileModelClass, model(page));
		click(page, "下一步");
		return awaitPage();
	}

	/** Presses send and reads the code off the phone, as a user would. */
	private String sendCode(SdkActivity page, String mobile) throws InterruptedException {
		Button send = find(page, "获取验证码");
		send.performClick();
		// The button stays enabled until the send succeeds and its countdown starts; this waits up
		// to 100 × 50 ms for that.
		for (int i = 0; i < 100 && send.isEnabled(); i++) {
			idle(50);
		}
		String code = code(sms(mobile));
		// a resend waits out the countdown
		send.performClick();
		idle(300);
		// The code is unchanged after the second press, so no new SMS was sent during the
		// countdown.
		assertEquals(code, code(sms(mobile)));
		return code;
	}

	private static String code(String text) {
		// Takes the first run of six digits in the SMS text.
		Matcher m = Pattern.compile("\\d{6}").matcher(text);
		assertTrue(m.find());
		return m.group();
	}

	private String sms(String mobile) {
		synchronized (server) {
			return server.regist.sms.get(mobile);
		}
	}

	@Test
	public void accountRegistrationLogsTheNewAccountIn() throws Exception {
		SdkActivity page = fromLogin("注册账号", "");
		type(page, "请输入账号", "newbie");
		type(page, "请输入密码", "pw1234");
		click(page, "立即注册");

		String line = waitFor("callLoginResult");
		assertEquals("callLoginResult code=1 msg=login success|" + server.users.get("newbie").uuid, line);
		assertEquals(CryptUtils.getMD5("pw1234"), server.users.get("newbie").password);
		assertTrue(page.isFinishing());
	}

	@Test
	public void takenNameIsToldAndEmptyFieldsSendNothing() throws Exception {
		register("taken", "pw");
		SdkActivity page = fromLogin("注册账号", "");
		// Empty fields are refused locally before any request, with one toast for each missing
		// field.
		click(page, "立即注册");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(page, "请输入账号", "taken");
		click(page, "立即注册");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(page, "请输入密码", "pw2");
		click(page, "立即注册");
		// The server refuses the taken name, and the existing account keeps its old password.
		idle(500);

		assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		assertEquals(CryptUtils.getMD5("pw"), server.users.get("taken").password);
	}

	@Test
	public void refusedRegistrationShowsTheCaptchaTheNextTryNeeds() throws Exception {
		SdkActivity page = fromLogin("注册账号", "");
		type(page, "请输入账号", "racer");
		type(page, "请输入密码", "pw");
		click(page, "立即注册");
		Thread.sleep(500); // the name was free when checked, and is taken before the register request
		register("racer", "other");
		idle(500);
		assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
		// After the refusal the page shows a captcha field and loads the captcha image into the
		// ImageView right after it, waiting up to 100 × 50 ms.
		EditText captcha = find(page, "请输入图形验证码");
		assertEquals(View.VISIBLE, captcha.getVisibility());
		ViewGroup parent = (ViewGroup) captcha.getParent();
		ImageView image = (ImageView) parent.getChildAt(parent.indexOfChild(captcha) + 1);
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			idle(50);
		}
		assertNotNull(image.getDrawable());

		type(page, "请输入账号", "racer2");
		click(page, "立即注册");
		// The next try is refused locally until a captcha is typed, and the test types the first
		// captcha the server issued.
		assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
		synchronized (server) {
			type(page, "请输入图形验证码", server.regist.captchas.values().iterator().next());
		}
		click(page, "立即注册");
		String line = waitFor("callLoginResult");
		assertEquals("callLoginResult code=1 msg=login success|" + server.users.get("racer2").uuid, line);
	}

	@Test
	public void mobileRegistrationWithTheSmsCodeLogsIn() throws Exception {
		SdkActivity page = codePage("13800138000");
		assertEquals(AppConstants.registCaptchaModelClass, model(page));
		type(page, "请输入短信验证码", sendCode(page, "13800138000"));
		click(page, "提交");

		String line = waitFor("callLoginResult");
		assertEquals("callLoginResult code=1 msg=login success|" + server.users.get("13800138000").uuid, line);
		assertEquals("13800138000", server.users.get("13800138000").mobile);
		assertTrue(page.isFinishing());
	}

	@Test
	public void wrongCodeTwiceOffersToCancel() throws Exception {
		SdkActivity page = codePage("13900139000");
		// Picks a wrong code that differs from the one sent.
		String wrong = sendCode(page, "13900139000").equals("000000") ? "111111" : "000000";
		Button back = find(page, "返回上一级");
		Button close = find(page, "取消短信验证");
		type(page, "请输入短信验证码", wrong);
		// After one wrong code only back is offered; a second wrong submission also shows the
		// cancel button, which closes the page without creating the account.
		click(page, "提交");
		idle(500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.GONE, close.getVisibility());
		click(page, "提交");
		idle(500);
		assertEquals(View.VISIBLE, close.getVisibility());

		close.performClick();
		assertTrue(page.isFinishing());
		assertFalse(server.users.containsKey("13900139000"));
	}

	@Test
	public void mobileOfAnAccountOpensLoginWithIt() throws Exception {
		register("13600136000", "pw");
		// A mobile that is already an account name opens the account login page with that mobile
		// filled in.
		SdkActivity page = fromLogin("手机注册", "13600136000");
		click(page, "下一步");
		SdkActivity login = awaitPage();

		assertEquals(AppConstants.accountModelClass, model(login));
		assertEquals("13600136000", ((EditText) find(login, "请输入账号或手机号")).getText().toString());
	}

	@Test
	public void checkMobileUserHandsTheStatusOnToOnSuccess() throws Exception {
		// register returns the server's user record, so the mobile is bound directly on the server
		// side.
		register("bound", "pw").mobile = "13700137000";
		final AccountStatus[] got = new AccountStatus[1];
		RegistManager.getInstance().checkMobileUser(game, "13700137000", new ResultCallback<AccountStatus>() {
			@Override
			public void onSuccess(AccountStatus status) {
				got[0] = status;
			}
		});
		// checkMobileUser answers later, so this polls up to 100 × 50 ms for onSuccess.
		for (int i = 0; i < 100 && got[0] == null; i++) {
			idle(50);
		}
		assertTrue(got[0].isExist());
		assertTrue(got[0].hasBind());
		assertEquals(2, got[0].getType());
	}
}
