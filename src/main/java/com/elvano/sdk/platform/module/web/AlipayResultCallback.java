/*
 * Handles the Alipay result for the web page: on success it sends the page to the success address,
 * and on failure it toasts the message unless the status is 0.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

/**
 * 支付宝结果：成功时页面转到成功地址（经 PayWebViewClient 记下结果），失败时提示
 */
class AlipayResultCallback extends ResultCallback<String> {
	final WebModel model;

	AlipayResultCallback(WebModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(String successUrl) {
		// The client gets the success address first; the web view loads it only when the client
		// does not handle it.
		if (!model.client.shouldOverrideUrlLoading(model.webView, successUrl)) {
			model.webView.loadUrl(successUrl);
		}
	}

	@Override
	public void onFailure(int status, String msg) {
		// 0 为结果确认中，AlipayPayTask 已提示
		if (status != 0) {
			ToastUtil.show(model.activity, msg);
		}
	}
}
