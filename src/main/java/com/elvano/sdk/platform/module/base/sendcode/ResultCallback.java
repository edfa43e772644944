package com.elvano.sdk.platform.module.base.sendcode;

/**
 * 请求结果回调，子类按需覆盖：调用方调用 onResult / onFailure，
 * 默认 onResult 交给 onSuccess、onFailure 交给 onError，覆盖哪一个都能收到
 */
public abstract class ResultCallback<T> {

	public void onResult(T result) {
		onSuccess(result);
	}

	public void onSuccess(T result) {
	}

	public void onFailure(int status, String msg) {
		onError(status);
	}

	public void onError(int status) {
	}
}
