/*
 * Tests the SDK's web pay page and its WebView handling under Robolectric. pay registers and signs
 * in a user, asks the plugin to pay, and open finds the web page and its WebView; since the
 * shadowed WebView only records the URL it is asked to load, get fetches that URL from the test
 * server to obtain the HTML. Tests then act as the page would, calling the JavaScript bridge,
 * feeding URLs to the PayWebViewClient, or setting the title bar through Base64 extend_params, and
 * check the pay line sent to the host, dialogs, toasts and the URL loaded.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.web.PayJsBridge;
import com.elvano.sdk.platform.module.web.PayWebViewClient;
import com.elvano.sdk.platform.module.web.WebModel;
import com.elvano.sdk.server.PayEndpoints;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

public class PluginImplPayTest extends HostHarness {

	private SdkActivity page;
	private WebView web;

	/** The host pays 6 yuan as a signed-in player; returns the pay page as its WebView would load it. */
	private String pay(String user) throws Exception {
		register(user, "pw");
		login(user, "pw");
		MelleRelManager.getInstance().setActivity(game);
		GameData data = new GameData();
		data.setServerId("s1");
		plugin.pay(6, "p6", "60钻石", "", "", "", "", "", 0, data);
		open();
		// The shadow only records the last URL, so get fetches it to obtain the HTML the page
		// would show.
		return get(shadowOf(web).getLastLoadedUrl());
	}

	private void open() {
		page = nextPage();
		assertEquals(AppConstants.webModelClass, model(page));
		web = webView(page.getWindow().getDecorView());
	}

	/**
	 * Depth-first search from the given view that returns the first WebView found, or null when
	 * there is none.
	 */
	private static WebView webView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	private static String get(String url) throws Exception {
		// The \A delimiter matches only at the start of input, so next returns the whole stream as
		// one token; an empty body makes next throw.
		Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		return s.next();
	}

	private PayWebViewClient client() {
		return (PayWebViewClient) shadowOf(web).getWebViewClient();
	}

	/** The page navigates to url, its title bar set by extend_params (Base64 JSON). */
	private void navigate(String url, String extendParams) {
		// NO_WRAP keeps the Base64 free of line breaks, so the parameter stays on one line of the
		// URL.
		url += "&extend_params=" + Base64.encodeToString(extendParams.getBytes(), Base64.NO_WRAP);
		// When the client takes over a URL, the page-start and page-finish callbacks are skipped,
		// because a real WebView would not load that URL.
		if (!client().shouldOverrideUrlLoading(web, url)) {
			client().onPageStarted(web, url, null);
			client().onPageFinished(web, url);
		}
	}

	private static String between(String text, String start, String end) {
		// Returns the text after the first start, up to the next end. For example,
		// between("a=1;b", "a=", ";") sets i = 0 + 2 = 2, finds ";" at 3 and returns "1".
		int i = text.indexOf(start) + start.length();
		return text.substring(i, text.indexOf(end, i));
	}

	@Test
	public void payClosedAfterUnpaidAlipayReportsPayBack() throws Exception {
		String html = pay("payer1");
		assertTrue(html, html.contains("60钻石：6.00 元"));

		// The page embeds the Alipay order as a JSON literal between var alipay= and ;var wx=, and
		// its info and success fields go to the bridge as the page's script would pass them.
		JSONObject alipay = JSON.parseObject(between(html, "var alipay=", ";var wx="));
		((PayJsBridge) shadowOf(web).getJavascriptInterface(WebModel.JS_NAME)).alipay(alipay.getString("info"),
				alipay.getString("success"));
		// The bridge answers asynchronously, so this polls up to 100 × 20 ms for the failure
		// toast.
		for (int i = 0; i < 100 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle(20);
		}
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		click(page, "关闭");

		assertEquals("callPayResult code=-10206 msg=pay back|-1|pay failure|null", waitFor("callPayResult"));
	}

	@Test
	public void payRecordedByHeartbeatReportsSuccess() throws Exception {
		String html = pay("payer2");
		// The first link in the page is the WeChat pay URL, and order_id is its last parameter; 10
		// is the length of &order_id=.
		String wxUrl = between(html, "<a href=\"", "\"");
		String orderId = wxUrl.substring(wxUrl.indexOf("&order_id=") + 10);
		// The client takes the URL over and loads it itself, which is why it is then the WebView's
		// last loaded URL.
		assertTrue(client().shouldOverrideUrlLoading(web, wxUrl));
		idle(300);
		// unpaid: the page stays on the WeChat page
		assertEquals(wxUrl, shadowOf(web).getLastLoadedUrl());

		assertTrue(PayEndpoints.markPaid(orderId));
		// the heartbeat asks again every 5 s
		for (int i = 0; i < 100 && !shadowOf(web).getLastLoadedUrl().contains("/result/status/0/"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			idle(20);
		}
		String result = shadowOf(web).getLastLoadedUrl();
		assertTrue(result, get(result).contains("支付成功"));
		// Following the result page's first link through the client ends the payment with success
		// and this order id, and finishes the page.
		client().shouldOverrideUrlLoading(web, between(get(result), "<a href=\"", "\""));

		assertEquals("callPayResult code=1 msg=pay success|0|pay success|" + orderId, waitFor("callPayResult"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void payOfYuanAndFenOpensItsPage() throws Exception {
		register("payer4", "pw");
		login("payer4", "pw");
		SdkManager.getInstance().pay(game, "6.5", "65钻石", "cp-65", "", null);
		open();
		assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("65钻石：6.50 元"));
	}

	@Test
	public void closeNeedingConfirmationAsksFirst() throws Exception {
		pay("payer3");
		// Left button style 3 with needConfirm makes close ask first, and closeTitle and
		// closeMessage fill the dialog.
		navigate(shadowOf(web).getLastLoadedUrl(), "{\"title\":\"充值\",\"leftButton\":{\"style\":3,\"needConfirm\":true,"
				+ "\"closeTitle\":\"确认离开\",\"closeMessage\":\"订单尚未支付，确定离开吗？\"}}");
		click(page, "关闭");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认离开", shadowOf(dialog).getTitle());
		assertEquals("订单尚未支付，确定离开吗？", shadowOf(dialog).getMessage());
		// The negative button keeps the page open; settle lets the click's work run before
		// isFinishing is checked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(page.isFinishing());

		click(page, "关闭");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("callPayResult code=-10206 msg=pay back|-1|pay failure|null", waitFor("callPayResult"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void titleBarFollowsExtendParams() throws Exception {
		plugin.KGOpenPrivacy(null);
		open();
		// Left button style 2 shows close and hides back, and the right button's fn:tel: action
		// runs locally, which must start a dial intent for the number that follows fn:.
		navigate(shadowOf(web).getLastLoadedUrl(), "{\"title\":\"客服中心\",\"headBgColor\":\"#336699\",\"leftButton\":{\"style\":2},"
				+ "\"rightButton\":{\"style\":2,\"text\":\"客服电话\",\"action\":\"fn:tel:4001234567\",\"localFunction\":true}}");

		View title = find(page, "客服中心");
		assertEquals(0xff336699, ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
		assertEquals(View.GONE, find(page, "返回").getVisibility());
		assertEquals(View.VISIBLE, find(page, "关闭").getVisibility());
		assertEquals(View.VISIBLE, find(page, "客服电话").getVisibility());
		click(page, "客服电话");
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());

		// a link whose query holds a bare percent sign loads as it is and keeps the title
		String link = shadowOf(web).getLastLoadedUrl() + "&discount=100%";
		assertFalse(client().shouldOverrideUrlLoading(web, link));
		client().onPageStarted(web, link, null);
		find(page, "客服中心");
	}

	@Test
	public void privacyOpensItsUrlAndBackGoesThroughHistory() throws Exception {
		plugin.KGOpenPrivacy(null);
		open();
		String url = ConfigManager.getInstance().getPrivacyConfig().getValue();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(get(url).contains("隐私政策"));
		// setCanGoBack decides whether back goes through the WebView history, with one goBack and
		// the page kept, or closes the page.
		shadowOf(web).setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(web).setCanGoBack(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());

		// without the init config's entry nothing opens
		ConfigManager.getInstance().setInitConfigs(new ArrayList<InitConfig>());
		plugin.KGOpenUserService(null);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(CallBackListenerManager.lines.isEmpty());
	}

	@Test
	public void errorPageRetryLoadsTheFailingUrlAgain() throws Exception {
		plugin.KGOpenPrivacy(null);
		open();
		String url = shadowOf(web).getLastLoadedUrl();
		// A load error makes the client load the bundled error page, whose script calls
		// window.yzsdk.reload(); calling reload on the bridge must then load the failed URL again.
		client().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		String error = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_asset/yzsdk_error/error.html", error);
		Scanner s = new Scanner(app.getAssets().open("yzsdk_error/error.html"), "UTF-8").useDelimiter("\\A");
		assertTrue(s.next().contains("window.yzsdk.reload()"));

		((PayJsBridge) shadowOf(web).getJavascriptInterface(WebModel.JS_NAME)).reload();
		settle();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
	}
}
