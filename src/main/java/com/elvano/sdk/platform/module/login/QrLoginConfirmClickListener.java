/*
 * Sends the scanned credential to the scan-login authorisation endpoint as a POST, identified by
 * the stored account's uuid and session id. QrAuthCallback handles the reply.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.module.base.Accounts;

/**
 * 确认扫码登录：带当前账号的会话提交登录凭据
 */
class QrLoginConfirmClickListener implements View.OnClickListener {

	final QRLoginModel model;

	QrLoginConfirmClickListener(QRLoginModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", accounts.getUuid());
		params.addBodyParameter("sessionId", accounts.getSessionId());
		params.addBodyParameter("qrcode", model.qrResult);
		// Runs after all three body parameters are added, so the signing call sees the complete
		// set; it signs with the account's session key.
		CommonUtil.signParams(params, accounts.getSessionKey());
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.qrAuthUrl, params,
				new QrAuthCallback(model.activity, "正在确认..."));
	}
}
