/*
 * Defines the single signal sent when SDK initialization has finished.
 */
package com.elvano.sdk.platform.callback;

/**
 * 初始化完成回调
 */
public interface InitCallback {

	void onCompleted();
}
