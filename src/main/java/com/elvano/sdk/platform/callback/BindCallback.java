/*
 * Defines how the result of a bind-phone query or bind action is reported, with the bind state and
 * a separate flag.
 */
package com.elvano.sdk.platform.callback;

/**
 * 绑定手机查询、绑定结果回调
 */
public interface BindCallback {

	void onComplete(BindInfo bindInfo, boolean hasBind);
}
