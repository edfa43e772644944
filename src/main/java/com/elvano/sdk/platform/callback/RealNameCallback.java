/*
 * Defines how a real-name query or verification reports a success flag together with the name and
 * id card.
 */
package com.elvano.sdk.platform.callback;

/**
 * 实名查询、实名认证结果回调
 */
public interface RealNameCallback {

	void onResult(boolean flag, String realName, String card);
}
