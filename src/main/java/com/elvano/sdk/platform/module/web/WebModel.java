/*
 * Builds the web page module. The constructor wires one WebLayout, its WebView and a
 * PayWebViewClient to shared click listeners and exposes a PayJsBridge to page scripts, then loads
 * the URL passed in the intent. The back key walks the WebView history before the page may close.
 * Activity results go to PayManager, and destroy calls PayManager.finishPay before releasing the
 * WebView.
 */
package com.elvano.sdk.platform.module.web;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.pay.PayManager;

/**
 * 网页页面（充值、协议等）：标题栏随页面地址的 extend_params 变化，页面经 yzsdk 对象调起支付宝、微信支付
 */
public class WebModel extends PageModule {

	/**
	 * 页面脚本中调用支付的对象名
	 */
	public static final String JS_NAME = "yzsdk";

	/**
	 * WxPayResultCallback reaches this view through the model to reload it after a successful
	 * WeChat payment.
	 */
	WebView webView;

	TelDialer telDialer;

	PayWebViewClient client;

	public WebModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		telDialer = new TelDialer(activity);
		WebLayout view = new WebLayout(activity);
		webView = view.getWebView();
		// JavaScript must be on or page scripts could not call the object added under JS_NAME.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		client = new PayWebViewClient(activity, view);
		// A single instance of each listener serves both the client and the title bar.
		CloseClickListener closeListener = new CloseClickListener(this);
		RightButtonClickListener rightListener = new RightButtonClickListener(this);
		// 须在首个页面加载前设置
		client.setCloseListener(closeListener);
		client.setRightListener(rightListener);
		view.setTitleClickListeners(new BackClickListener(this), closeListener);
		view.setRightClickListener(rightListener);
		webView.setWebViewClient(client);
		webView.setDownloadListener(new ApkDownloadListener(this));
		webView.addJavascriptInterface(new PayJsBridge(this), JS_NAME);
		activity.setContentView(view);
		// Loaded last, so the first page load already goes through the client and can use the
		// bridge and listeners.
		webView.loadUrl(intent.getStringExtra(AppConstants.urlKey));
	}

	void showCloseConfirmDialog(String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new CloseConfirmClickListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * 返回键在网页历史中后退，没有上一页时关闭页面
	 */
	@Override
	public boolean consumeBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is forwarded as is; the request code is not checked here.
		PayManager.onWxPayResult(requestCode, resultCode, data);
	}

	/**
	 * 页面无论以何种方式关闭都结束本次充值，没有记下的成功结果即为未支付
	 */
	@Override
	public void destroy() {
		PayManager.finishPay();
		webView.destroy();
	}
}
