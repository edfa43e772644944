/*
 * Holds the WebModel to reach its webView for the reload and its activity for the toast; a null or
 * empty failure message falls back to a fixed text.
 */
package com.elvano.sdk.platform.module.web;

import android.text.TextUtils;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

/**
 * 微信支付插件的结果：成功时重新打开充值页面，由页面按订单状态显示结果；失败时提示
 */
class WxPayResultCallback extends ResultCallback<String> {
	final WebModel model;

	WxPayResultCallback(WebModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(String result) {
		model.webView.reload();
	}

	@Override
	public void onFailure(int status, String msg) {
		ToastUtil.show(model.activity, TextUtils.isEmpty(msg) ? "支付失败" : msg);
	}
}
