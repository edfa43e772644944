/*
 * Lazily created singleton that posts the send-code request and passes the response to
 * CodeSentRequestCallback, which reports to the caller's ResultCallback.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.app.Activity;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.AppConstants;

/**
 * 发送短信验证码
 */
public final class SendCodeManager {

	private static SendCodeManager instance;

	private SendCodeManager() {
	}

	/**
	 * synchronized, so two threads calling at the same moment get the same instance.
	 */
	public static synchronized SendCodeManager getInstance() {
		if (instance == null) {
			instance = new SendCodeManager();
		}
		return instance;
	}

	/**
	 * @param mobileCodeKey 已有的验证凭证，没有时为空，服务器另发一个
	 * @param callback      成功时收到服务器给的验证凭证
	 */
	public void sendCode(Activity activity, String mobile, String mobileCodeKey, ResultCallback<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(AppConstants.mobileKey, mobile);
		// Sent only when non-empty, so a null or empty key leaves the field out of the request.
		if (!TextUtils.isEmpty(mobileCodeKey)) {
			params.addBodyParameter(AppConstants.mobileCodeKey, mobileCodeKey);
		}
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(activity));
		// Signing runs after every body parameter is in place.
		CommonUtil.signParams(params);
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.sendCodeUrl, params,
				new CodeSentRequestCallback(activity, callback));
	}
}
