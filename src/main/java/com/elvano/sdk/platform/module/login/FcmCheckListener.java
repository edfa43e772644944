/*
 * isOK means the query succeeded; result may be null when it did not.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.module.base.FCMPayStatus;

/**
 * 充值前防沉迷检测结果回调
 */
public interface FcmCheckListener {

	void onCheckResult(boolean isOK, FCMPayStatus result);
}
