/*
 * Drives the pay WebView: it sends special URLs to outside apps or to PayManager, and it keeps
 * titleStack, one title bar setup per visited URL. onPageStarted trims the stack back to the new
 * URL's entry, then reuses, merges or creates that URL's WebTitle and applies it; onPageFinished
 * applies it again so the -1 left style sees the updated canGoBack. Titles come from a Base64 JSON
 * extend_params query value, and any gaps are filled from the previous entry. setCloseListener and
 * setRightListener must be called before the first load, because applying a title updates both
 * listeners.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.AssetUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.pay.AlipayResult;
import com.elvano.sdk.platform.module.pay.PayManager;
import com.elvano.sdk.platform.module.pay.PayParams;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class PayWebViewClient extends WebViewClient {
	public static final String SUCCESS_STATUS_PATH = "/result/status/0/";
	public static final String PAY_SUCCESS_TEXT_PATH = "/支付成功/";
	public static final String FAIL_STATUS_PATH = "/result/status/1/";
	public static final String PAY_FAIL_TEXT_PATH = "/支付失败/";
	public static final String CLOSE_WIN_KEYWORD = "closeWin";
	public static final String TEL_PREFIX = "tel:";
	private static final String EXTEND_PARAMS_KEY = "extend_params";
	WebView webView;
	Activity activity;
	/**
	 * Last failing URL from onReceivedError; ReloadRunnable loads it again.
	 */
	String errorUrl;
	private BitmapUtils bitmapUtils;
	private WebLayout webLayout;
	private WebTitle currentTitle;
	/**
	 * Entries are kept in visiting order, and the top entry belongs to the page being loaded.
	 */
	private Stack<WebTitle> titleStack = new Stack<WebTitle>();
	private CloseClickListener closeListener;
	private RightButtonClickListener rightListener;
	/**
	 * Shared by all instances: payWithAlipay starts a task only while this is null, and
	 * AlipayPayTask resets it when the task is done.
	 */
	static AsyncTask<PayParams, Void, AlipayResult> alipayTask;

	public PayWebViewClient(Activity activity, WebLayout view) {
		this.activity = activity;
		webLayout = view;
		webView = view.getWebView();
	}

	/**
	 * Builds the title for a new URL from its extend_params, or without them a copy of the previous
	 * title. A missing left style or right button is taken from the previous title. The result is
	 * pushed onto the stack.
	 */
	private WebTitle mergeTitle(String url, WebTitle previousTitle) {
		WebTitle title = parseExtendTitle(url);
		if (title == null) {
			title = new WebTitle();
			title.setTitle(previousTitle.getTitle());
			title.setHead(previousTitle.getHead());
			title.setHeadBgColor(previousTitle.getHeadBgColor());
			title.setLeftButton(previousTitle.getLeftButton());
		}
		// Every WebTitle is expected to carry a LeftButton; a null style inherits the previous
		// title's style.
		LeftButton leftButton = title.getLeftButton();
		if (leftButton.getStyle() == null) {
			leftButton.setStyle(previousTitle.getLeftButton().getStyle());
		}
		RightButton rightButton = title.getRightButton();
		// Unlike the left side, an unstyled right button is replaced by the previous title's
		// button object itself.
		if ((rightButton == null) || (rightButton.getStyle() == null)) {
			title.setRightButton(previousTitle.getRightButton());
		}
		title.setUrl(url);
		titleStack.push(title);
		return title;
	}

	public static void payWithAlipay(Activity activity, PayParams params, ResultCallback<String> callback) {
		LogUtils.d("alipay " + params.toString());
		// A call made while a task is running is dropped, and its callback is never invoked.
		if (alipayTask == null) {
			alipayTask = new AlipayPayTask(activity, callback, params);
			alipayTask.execute(params);
		}
	}

	private void applyLeftButton(LeftButton leftButton) {
		if (leftButton == null) {
			return;
		}
		// Codes: -1 follows history, 0 hides both back and close, 1 shows back only, 2 close only,
		// 3 both; any other code changes nothing. Unboxing needs a non-null style, which
		// createTitle and mergeTitle fill in.
		int leftButtonStyle = leftButton.getStyle();
		if (leftButtonStyle == -1) {
			updateBackButton(leftButton);
		} else if (leftButtonStyle == 0) {
			applyLeftButtonState(false, false, leftButton);
		} else if (leftButtonStyle == 1) {
			applyLeftButtonState(true, false, leftButton);
		} else if (leftButtonStyle == 2) {
			applyLeftButtonState(false, true, leftButton);
		} else if (leftButtonStyle == 3) {
			applyLeftButtonState(true, true, leftButton);
		}
	}

	private void setRightTextAndIcon(String text, String imgSrc) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		// The text shows only when it is non-empty; an empty imgSrc hides the icon, and otherwise
		// imgSrc names an asset.
		webLayout.setRightText(text, !TextUtils.isEmpty(text));
		if (!TextUtils.isEmpty(imgSrc)) {
			webLayout.setRightIcon(AssetUtil.getDrawable(activity, imgSrc), true);
		} else {
			webLayout.setRightIcon(null, false);
		}
	}

	private void applyLeftButtonState(boolean showBack, boolean showClose, LeftButton button) {
		webLayout.setTitleButtonsVisible(showBack, showClose);
		button.setShowBack(showBack);
		button.setShowClose(showClose);
		if (button != null) {
			// The close listener keeps this button, so its confirm setting governs the next close
			// click.
			closeListener.setCloseButton(button);
		}
	}

	private void updateBackButton(LeftButton leftButton) {
		if (webView.canGoBack()) {
			applyLeftButtonState(true, true, leftButton);
		} else {
			applyLeftButtonState(false, true, leftButton);
		}
	}

	private void applyTitle(WebTitle webTitle) {
		if (webTitle == null) {
			return;
		}
		LeftButton leftButton = webTitle.getLeftButton();
		applyLeftButton(leftButton);
		applyRightButton(webTitle);
		String title = webTitle.getTitle();
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		webLayout.setTitleText(title);
		// This method only ever hides the bar; other head values leave its visibility unchanged.
		if (webTitle.getHead() == 0) {
			webLayout.setTitleBarVisible(false);
		}

		String headBgColor = webTitle.getHeadBgColor();
		webLayout.setTitleBarColor(headBgColor);
	}

	/**
	 * resolve the title bar config for the url which will be loaded
	 * 
	 * @param url
	 *        url which will be loaded
	 */
	private void resolveTitleForUrl(String url) {
		WebTitle previousTitle = null;
		if (titleStack.size() > 0) {
			previousTitle = titleStack.get(titleStack.size() - 1);
		}
		// An empty stack builds a root title, the top entry's own URL (e.g. a reload) reuses that
		// entry, and any other URL is merged with the top and pushed.
		if (titleStack.empty()) {
			currentTitle = createTitle(url);
		} else if (url.equals(previousTitle.getUrl())) {
			currentTitle = previousTitle;
		} else if (!url.equals(previousTitle.getUrl())) {
			currentTitle = mergeTitle(url, previousTitle);
		}
		applyTitle(currentTitle);
	}

	private void popTitlesAfter(String url) {
		// Pops everything above the entry that equals a URL-only WebTitle; e.g. [A, B, C] with url
		// A leaves [A]. With no match the index is -1 and the stack stays as it is.
		int index = titleStack.indexOf(new WebTitle(url));
		while ((index >= 0) && (titleStack.size() > index + 1)) {
			titleStack.pop();
		}
	}

	private WebTitle createTitle(String url) {
		WebTitle title = parseExtendTitle(url);
		if (title == null) {
			title = new WebTitle();
		}
		// Root defaults: left style -1 and, when no right button is given, one of style 0 that
		// shows nothing.
		LeftButton leftButton = title.getLeftButton();
		if (leftButton.getStyle() == null) {
			leftButton.setStyle(-1);
		}
		RightButton rightButton = title.getRightButton();
		if (rightButton == null) {
			rightButton = new RightButton();
			rightButton.setStyle(0);
			title.setRightButton(rightButton);
		}

		title.setUrl(url);
		titleStack.push(title);
		return title;
	}

	private Map<String, String> parseQueryParams(String url) {
		// With no '?' this is 0, and with nothing after the '?' it equals the length; both cases
		// return null.
		int startFrom = url.indexOf('?') + 1;
		if ((startFrom <= 0) || (startFrom >= url.length())) {
			return null;
		}
		String queryParams = url.substring(startFrom);
		String[] params = queryParams.split("&");
		Map<String, String> paramsMap = new HashMap<String, String>();
		for (String str : params) {
			int idx = str.indexOf("=");
			// Only the first '=' splits a pair, so "v=abc==" keeps the value "abc=="; pairs with
			// an empty key or value are dropped, and a repeated key keeps its last value.
			if ((idx > 0) && (idx + 1 < str.length())) {
				paramsMap.put(str.substring(0, idx), str.substring(idx + 1));
			}
		}
		return paramsMap;
	}

	protected WebTitle parseExtendTitle(String url) {
		WebTitle extendTitle = null;
		// A null result comes from a missing key, a URL that fails to decode, a missing query or
		// bad Base64 or JSON, and it sends callers to their defaults.
		if (!TextUtils.isEmpty(url) && url.contains(EXTEND_PARAMS_KEY)) {
			String decodeUrl;
			try {
				decodeUrl = URLDecoder.decode(url, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				return extendTitle;
			}
			Map<String, String> paramsMap = parseQueryParams(decodeUrl);
			if (paramsMap != null) {
				String extendParamstr = paramsMap.get(EXTEND_PARAMS_KEY);
				try {
					byte[] extendParamsData = Base64.decode(extendParamstr, Base64.DEFAULT);
					extendTitle = JsonUtils.parseObject(extendParamsData, WebTitle.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return extendTitle;
	}

	public void closePayActivity() {
		// Same order as the closeWin path: PayManager.finishPay first, then finish.
		PayManager.finishPay();
		activity.finish();
	}

	public void applyRightButton(WebTitle webTitle) {
		RightButton rightButton = webTitle.getRightButton();
		if (rightButton != null) {
			int rightStyle = rightButton.getStyle();
			// Codes: 0 shows nothing, 2 shows text, 1 and 3 the more icon, 4 and 5 other asset
			// icons; for 3 the button's image is then loaded over the icon through a BitmapUtils
			// built on first use.
			if (rightStyle == 2) {
				setRightTextAndIcon(rightButton.getText(), "");
			} else if (rightStyle == 0) {
				setRightTextAndIcon("", "");
			} else if (rightStyle == 5) {
				setRightTextAndIcon("", "yzsdk_icon/web_share");
			} else if (rightStyle == 1) {
				setRightTextAndIcon("", "yzsdk_icon/web_more");
			} else if (rightStyle == 4) {
				setRightTextAndIcon("", "yzsdk_icon/web_dollar");
			} else if (rightStyle == 3) {
				setRightTextAndIcon("", "yzsdk_icon/web_more");
				if (bitmapUtils == null) {
					bitmapUtils = new BitmapUtils(activity);
				}
				ImageView rightIcon = webLayout.getRightIcon();
				bitmapUtils.display(rightIcon, rightButton.getImage());
			}
		}
		// Runs even for a null button, which clears the listener's old button.
		rightListener.setRightButton(rightButton);
	}

	public void setCloseListener(CloseClickListener listener) {
		this.closeListener = listener;
	}

	public void setRightListener(RightButtonClickListener listener) {
		this.rightListener = listener;
	}

	public void reloadErrorUrl() {
		activity.runOnUiThread(new ReloadRunnable(this));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Right buttons hidden by onPageStarted come back here.
		applyTitle(currentTitle);
		webLayout.setProgressVisible(false);
		webLayout.setRightButtonsVisible(true, true);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webLayout.setRightButtonsVisible(false, false);
		webLayout.setProgressVisible(true);
		// Trimming first lets resolveTitleForUrl find a revisited URL on top and reuse its title.
		popTitlesAfter(url);
		resolveTitleForUrl(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The error page then passes through onPageStarted like any other URL and gets its own
		// stack entry.
		errorUrl = failingUrl;
		Log.e("result", "onReceivedError=" + failingUrl);
		webView.stopLoading();
		webView.loadUrl("file:///android_asset/yzsdk_error/error.html");
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load on any certificate error.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e("result", "shouldOverrideUrlLoading=" + url);
		// Alipay scheme URLs stay encoded so their payload reaches the app unchanged. All other
		// URLs are decoded before matching, or matched as they are when they don't decode.
		if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
			try {
				url = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		Log.e("result", "shouldOverrideUrlLoading=" + url);
		// Records a pending "alipay" result but does not consume the URL.
		if (url.contains("status/0/message")) {
			PayManager.setPendingResult("alipay");
		}
		// This also matches "alipays:". The URL goes to an outside app, and if starting it throws,
		// a dialog offers installation.
		if (url.startsWith("alipays:") || url.startsWith("alipay")) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayInstallClickListener(this)).setNegativeButton(
						"取消", null).show();
			}
			return true;
		}
		if (!TextUtils.isEmpty(url)) {
			// With no app to open it, the pay flow ends and the activity closes.
			if (url.startsWith("weixin://")) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					ToastUtil.show(activity, "请先安装微信客户端");
					PayManager.finishPay();
					activity.finish();
				}
				return true;
			}
			// Matched anywhere in the URL, query included.
			if (url.contains(CLOSE_WIN_KEYWORD)) {
				PayManager.finishPay();
				activity.finish();
				return true;
			}
			if (url.contains(SUCCESS_STATUS_PATH) && url.contains(PAY_SUCCESS_TEXT_PATH)) {
				PayManager.setPendingResult("orderId");
				// Returning false keeps loading the success page in the WebView.
				return false;
			}
			if (url.contains(FAIL_STATUS_PATH) && url.contains(PAY_FAIL_TEXT_PATH)) {
				LogUtils.i("pay failed");
			}
			if (url.contains("wx.tenpay.com")) {
				// For this payment host, PayManager decides whether the WebView loads the URL.
				return PayManager.shouldOverrideUrl(view, url);
			}
		}
		if (url.startsWith(TEL_PREFIX)) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// The URL is consumed even when no dialer starts.
			return true;
		}
		return false;
	}

}
