/*
 * Thin wrapper that sends HTTP requests through the framework's HttpUtils, passing the method,
 * URL, optional parameters and a callback.
 */
package com.elvano.sdk.platform.common.util;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

/**
 * 发送网络请求，回调在主线程收到解析后的返回内容
 */
public class HttpSender {

	/**
	 * Each HttpSender has its own HttpUtils; the callers in this code create a new sender per
	 * request.
	 */
	private final HttpUtils httpUtils = new HttpUtils();

	/**
	 * Sends without parameters by passing null params.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<?> callback) {
		send(method, url, null, callback);
	}

	/**
	 * The callback receives the result; nothing is returned here.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<?> callback) {
		httpUtils.send(method, url, params, callback);
	}
}
