/*
 * Tests real-name verification and its effect on paying, through plugin calls whose answers arrive
 * as callback lines. Before each test the LoginManager singleton is reset and the game activity is
 * set. signIn registers and logs in, then clears the lines so that next reads only the line that
 * follows. card builds an identity number whose birth date gives the holder a chosen age, and the
 * test server keeps verified identities per account, so later checks, the FCM info and the pay age
 * limit all answer from what it stored.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class PluginImplRealNameTest extends HostHarness {

	@Before
	public void freshLoginManager() throws Exception {
		// Real-name answers the manager holds from an earlier test would otherwise carry over into
		// this one.
		resetSingletons(LoginManager.class);
		MelleRelManager.getInstance().setActivity(game);
	}

	/** an ID number of someone who turned age a month ago */
	private static String card(int age) {
		// The result is six digits, an eight-digit yyyyMMdd birth date and four more digits; the
		// birth date lies age years and one month back, so the holder has just turned that age and
		// the result stays right on whatever day the test runs.
		return "110101" + LocalDate.now().minusYears(age).minusMonths(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "0012";
	}

	private static Map<String, Object> identity(String name, String card) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("realName", name);
		map.put("card", card);
		return map;
	}

	private void signIn(String name) throws Exception {
		register(name, "pw");
		login(name, "pw");
		CallBackListenerManager.lines.clear();
	}

	/** the page the SDK opens once its real-name query came back */
	private SdkActivity pageAfterQuery() throws Exception {
		// Waits up to 250 × 20 ms for the SDK to start a page, then returns it through nextPage,
		// or null if none started.
		for (int i = 0; i < 250 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			idle(20);
		}
		return nextPage();
	}

	private String next(String prefix) throws Exception {
		String line = waitFor(prefix);
		// Clearing after each read makes the next call wait for a new line instead of matching an
		// old one.
		CallBackListenerManager.lines.clear();
		return line;
	}

	@Test
	public void withoutSignInAuthenticationIsRefusedAndFcmInfoFails() throws Exception {
		plugin.callOtherFunction("realNameAuthentication", "{\"realName\":\"王五\",\"card\":\"" + card(20) + "\"}");
		assertEquals("callOtherFunctionResult name=realNameAuthentication code=1 msg={\"flag\":false,\"desc\":\"当前未登录，请先登录\"}",
				next("callOtherFunctionResult"));
		plugin.getAccountFcmInfo(null);
		assertEquals("callOtherFunctionResult name=getAccountFcmInfo code=-10504 msg=获取失败", next("callOtherFunctionResult"));
	}

	@Test
	public void checkRealAnswersWhatTheServerKeeps() throws Exception {
		signIn("real1");
		// The same check is asked two ways: callOtherFunction answers with a bare flag, while
		// checkReal answers through callExtraResult with the stored identity, idType included.
		plugin.callOtherFunction("checkReal", "");
		assertEquals("callOtherFunctionResult name=checkReal code=1 msg={\"flag\":false}", next("callOtherFunctionResult"));

		plugin.authentication(identity("张三", card(30)));
		assertEquals("callExtraResult name=authentication code=1 msg=实名认证成功 data={\"card\":\"" + card(30)
				+ "\",\"idType\":\"1\",\"realName\":\"张三\"}", next("callExtraResult"));
		plugin.checkReal(null);
		assertEquals("callExtraResult name=checkReal code=1 msg=checkReal flag:true data={\"card\":\"" + card(30)
				+ "\",\"idType\":\"1\",\"realName\":\"张三\"}", next("callExtraResult"));
	}

	@Test
	public void realNameAuthenticationChecksInputThenServerKeepsValidIdentity() throws Exception {
		signIn("real2");
		// Input is checked before any request is sent: an empty number fails with code -3, and a
		// malformed one with code 1 and flag false.
		plugin.callOtherFunction("realNameAuthentication", "{\"realName\":\"李四\",\"card\":\"\"}");
		assertEquals("callOtherFunctionResult name=realNameAuthentication code=-3 msg={\"flag\":false,\"desc\":\"身份证号码为空\"}",
				next("callOtherFunctionResult"));
		// 30 February is no birth date
		plugin.callOtherFunction("realNameAuthentication", "{\"realName\":\"李四\",\"card\":\"110101200002300012\"}");
		assertEquals("callOtherFunctionResult name=realNameAuthentication code=1 msg={\"flag\":false,\"desc\":\"身份证号码格式不正确\"}",
				next("callOtherFunctionResult"));
		plugin.callOtherFunction("realNameAuthentication", "{\"realName\":\"李四\",\"card\":\"" + card(40) + "\"}");
		assertEquals("callOtherFunctionResult name=realNameAuthentication code=1 msg={\"flag\":true,\"realName\":\"李四\",\"card\":\""
				+ card(40) + "\",\"desc\":\"实名认证成功\"}", next("callOtherFunctionResult"));
	}

	@Test
	public void showRealViewPageVerifiesAndShowsSuccess() throws Exception {
		signIn("real3");
		plugin.callOtherFunction("showRealView", "");
		SdkActivity page = pageAfterQuery();
		assertEquals(AppConstants.realNameModelClass, model(page));
		type(page, "请输入真实姓名", "赵六");
		type(page, "请输入身份证号码", card(25));
		click(page, "提交");

		assertEquals("callOtherFunctionResult name=showRealView code=1 msg={\"flag\":true,\"realName\":\"赵六\",\"card\":\""
				+ card(25) + "\"}", next("callOtherFunctionResult"));
		// Submitting closes the verification page and opens the success page, which shows the
		// entered name.
		assertTrue(page.isFinishing());
		SdkActivity success = nextPage();
		assertEquals(AppConstants.realNameSuccessModelClass, model(success));
		find(success, "姓名：赵六");
	}

	@Test
	public void guestRealNameViewClosesOnlyWhenClosable() throws Exception {
		signIn("real4");
		plugin.callOtherFunction("showGuestRealNameView", "1");
		// With "1" the page can be closed by back, and the answer reports isReal "1".
		pageAfterQuery().onBackPressed();
		assertEquals("callOtherFunctionResult name=showGuestRealNameView code=1 msg={\"isReal\":\"1\"}", next("callOtherFunctionResult"));

		// the map form's default "2": the page stays until verified
		plugin.showGuestRealNameView(new HashMap<String, Object>());
		SdkActivity page = pageAfterQuery();
		page.onBackPressed();
		// While the page cannot be closed, back is ignored; only a valid submission ends it, and
		// the answer is isReal "0".
		assertFalse(page.isFinishing());
		type(page, "请输入真实姓名", "钱七");
		type(page, "请输入身份证号码", card(19));
		click(page, "提交");
		assertEquals("callExtraResult name=showGuestRealNameView code=1 msg=成功 data={\"isReal\":\"0\"}", next("callExtraResult"));
	}

	@Test
	public void accountFcmInfoTellsAgeOfVerifiedAccount() throws Exception {
		signIn("real5");
		// The FCM age comes from the verified card's birth date, so card(14) must read back as age
		// 14.
		plugin.authentication(identity("孙七", card(14)));
		next("callExtraResult name=authentication code=1");
		plugin.callOtherFunction("getAccountFcmInfo", "");
		assertEquals("callOtherFunctionResult name=getAccountFcmInfo code=1 msg={\"age\":14,\"is_adult\":0,\"is_real\":1}",
				next("callOtherFunctionResult"));
	}

	@Test
	public void payAsksUnverifiedToVerifyAndLimitsMinorByAge() throws Exception {
		// The flag is set before init, so init fetches from a server that already has it switched
		// on.
		server.antiAddiction = true;
		plugin.init(game);
		waitFor("callPlatformInitResult code=1");
		signIn("real6");
		// Without verification, pay shows a dialog asking for real-name verification before
		// recharging.
		plugin.pay(60, "p1", "钻石", "", "", "", "", "", 0, new GameData());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("充值前须完成实名认证"));

		plugin.authentication(identity("周八", card(14)));
		next("callExtraResult name=authentication code=1");
		// Verified as 14, a pay of 60 exceeds the 50 yuan single-recharge limit for under-16s and
		// is refused with a toast once the age query returns.
		plugin.pay(60, "p1", "钻石", "", "", "", "", "", 0, new GameData());
		String tip = "由于您未满16周岁，已被纳入防沉迷系统，单笔充值金额不可高于50元。";
		for (int i = 0; i < 250 && !tip.equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle(20);
		}
		assertEquals(tip, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void verifiedAccountPaysThroughAgeCheckAfterRestart() throws Exception {
		server.antiAddiction = true;
		plugin.init(game);
		waitFor("callPlatformInitResult code=1");
		signIn("real7");
		plugin.authentication(identity("吴九", card(36)));
		next("callExtraResult name=authentication code=1");
		// the game starts anew: the real-name answers of the last process are gone
		resetSingletons(LoginManager.class);
		// Logging in again after the reset must query the server again, which still holds the
		// identity, so pay goes on to the web page.
		login("real7", "pw");
		idle(300);

		plugin.pay(6, "p6", "60钻石", "", "", "", "", "", 0, new GameData());
		assertEquals(AppConstants.webModelClass, model(pageAfterQuery()));
		// no 实名认证提示: the latest dialog is the age check's progress
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}
}
