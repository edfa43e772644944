/*
 * Defines what the game receives when a login ends in success or failure, or when a logout
 * completes.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录、注销结果回调
 */
public interface AccountCallback {

	void onLoginSuccess(AuthInfo authInfo);

	void onLoginFailed(int code, String msg);

	void onLogoutSuccess();
}
