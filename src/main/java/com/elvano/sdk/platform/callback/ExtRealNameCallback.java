/*
 * Defines how a real-name verification result is reported: success flag, name, id card and a text
 * description.
 */
package com.elvano.sdk.platform.callback;

/**
 * 实名认证接口结果回调，desc 为结果说明
 */
public interface ExtRealNameCallback {

	void onResult(boolean flag, String realName, String card, String desc);
}
