/*
 * Defines how a payment result is reported: a numeric code, a message and an extra message.
 */
package com.elvano.sdk.platform.callback;

/**
 * 支付结果回调
 */
public interface PayCallback {

	void payResult(int resultCode, String resultMsg, String extMsg);
}
