/*
 * Object exposed to page scripts. The two payment methods post their work to the UI thread and
 * start a payment with a result callback that holds the model. reload asks the client to load the
 * failed address again.
 */
package com.elvano.sdk.platform.module.web;

import android.webkit.JavascriptInterface;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.pay.PayManager;
import com.elvano.sdk.platform.module.pay.PayParams;
import com.elvano.sdk.platform.module.pay.WXPayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面和错误页脚本调用的对象（window.yzsdk）。脚本在后台线程调用，支付和重新加载在界面线程发起
 */
public class PayJsBridge {
	final WebModel model;

	PayJsBridge(WebModel model) {
		this.model = model;
	}

	/**
	 * @param orderInfo  交给支付宝客户端的订单串
	 * @param successUrl 支付成功后打开的地址
	 */
	@JavascriptInterface
	public void alipay(final String orderInfo, final String successUrl) {
		// Methods marked JavascriptInterface are called on a WebView background thread, so the
		// payment start is posted to the UI thread.
		model.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayWebViewClient.payWithAlipay(model.activity, new PayParams(orderInfo, successUrl),
						new AlipayResultCallback(model));
			}
		});
	}

	/**
	 * @param params 微信支付参数 JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
	 */
	@JavascriptInterface
	public void wxpay(final String params) {
		model.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Malformed JSON throws JSONException, which shows a toast, and no payment starts.
				try {
					PayManager.startWxPay(model.activity, new WXPayParams(new JSONObject(params)),
							new WxPayResultCallback(model));
				} catch (JSONException e) {
					ToastUtil.show(model.activity, "支付参数错误");
				}
			}
		});
	}

	/**
	 * 错误页的重试：重新加载加载失败的地址
	 */
	@JavascriptInterface
	public void reload() {
		// Unlike the payment methods, this calls the client directly on the bridge thread.
		model.client.reloadErrorUrl();
	}
}
