package com.elvano.sdk.platform.module.base.sendcode;

/**
 * 请求结果回调，子类按需覆盖
 */
public abstract class ResultCallback<T> {

	public void onResult(T result) {
	}

	public void onSuccess(T result) {
	}

	public void onFailure(int status, String msg) {
	}

	public void onError(int status) {
	}
}
