/*
 * Handles the server reply to UpgradeManager.changeAccount, which turns the current account into a
 * named one. The progress superclass's onSuccess runs first. On success it saves the new
 * credentials locally, opens the guest success page and logs events. In one case it also notifies
 * the bind callback, and it closes the calling activity. On failure it logs the server status and
 * shows the server's description in a toast.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.UpgradeResponse;

class ChangeAccountCallback extends ProgressRequestCallback<UpgradeResponse> {

	final UpgradeManager manager;

	final Context mContext;

	final String mobile;

	final String password;

	/**
	 * The stored sequence plus one. The same value was sent with the request and is saved with the
	 * account on success.
	 */
	final int sequence;

	final boolean isMobileUpgrade;

	final int type;

	final Accounts accounts;

	/**
	 * dialogContext and message feed the superclass progress dialog; changeAccount passes the same
	 * context as both dialogContext and mContext.
	 */
	ChangeAccountCallback(UpgradeManager manager, Context dialogContext,
			String message, Context mContext, String mobile, String password,
			int sequence, boolean isMobileUpgrade, int type, Accounts accounts) {

		super(dialogContext, message);
		this.manager = manager;
		this.mContext = mContext;
		this.mobile = mobile;
		this.password = password;
		this.sequence = sequence;
		this.isMobileUpgrade = isMobileUpgrade;
		this.type = type;
		this.accounts = accounts;
	}

	@Override
	public void onSuccess(Object responseInfo) {
		super.onSuccess(responseInfo);
		UpgradeResponse response = (UpgradeResponse) responseInfo;
		// A null reply is logged with status 0 and returns early, leaving the activity open.
		if (response == null) {
			ToastUtil.showToast(mContext, "服务器返回数据异常");
			AnalyticsUtil.logFailure(mContext, "YZSDK_UpgradeFailed", "升级失败",
					0, "服务器返回数据异常");
			return;
		}
		if (response.isSuccess()) {// 升级账号成功
			// The account is saved with type 2 no matter what the type field holds; the type field
			// only gates the bind callback below.
			manager.saveAccount(mContext, mobile, password, sequence, 2);
			manager.openGuestSuccess(mContext, mobile);
			if (isMobileUpgrade) {
				// 手机注册升级
				EventLogUtil.logEvent(mContext, "完成手机账号升级", "upmbsuccess");
			} else {// 账号注册升级
				EventLogUtil.logEvent(mContext, "完成示例账号注册升级", "upyzsuccess");
			}
			AnalyticsUtil.logEvent(mContext, "YZSDK_UpgradeSuccess", "升级完成",
					UpgradeManager.flowType);
			// Reads the static flowType left by the last upgradeWithType call, not state of this
			// callback. Only that mode, combined with request type 10, reports the new name to the
			// bind callback.
			if ((UpgradeManager.flowType == UpgradeManager.MODE_BIND_CALLBACK)
					&& (null != manager.bindCallback)
					&& (type == 10)) {
				BindInfo info = new BindInfo(accounts.getUuid(), mobile, true);
				manager.bindCallback.onComplete(info, true);
			}
			// Only an Activity context is finished; any other context is left alone.
			if (mContext instanceof Activity) {
				((Activity) mContext).finish();
			}
		} else {
			// 升级失败
			AnalyticsUtil.logFailure(mContext, "YZSDK_UpgradeFailed", "升级失败",
					response.getStatus(), response.getDesc());
			ToastUtil.showToast(mContext, response.getDesc());
		}
	}
}
