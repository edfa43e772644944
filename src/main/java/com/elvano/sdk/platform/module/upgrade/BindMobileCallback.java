/*
 * Handles the server reply to a bind-mobile request. A null reply or an unknown failure shows a
 * toast. A success stores the new account sequence in the local database, reports the bind through
 * the manager's callback in callback flow mode, and finishes the page. The "mobile already bound"
 * status opens the bound tips page and finishes instead. saveSequence is static so
 * ChangeMobileCallback can reuse it.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.UpgradeResponse;

/**
 * 绑定手机结果回调
 */
class BindMobileCallback extends ProgressRequestCallback<UpgradeResponse> {

	final UpgradeManager manager;

	final Activity context;

	final String mobile;

	final int sequence;

	final Accounts accounts;

	BindMobileCallback(UpgradeManager manager, Activity dialogContext, Activity context, String mobile, int sequence,
			Accounts accounts) {
		// The progress dialog belongs to dialogContext, while toasts and finish use context; the
		// two activities may differ.
		super(dialogContext, "正在绑定...");
		this.manager = manager;
		this.context = context;
		this.mobile = mobile;
		this.sequence = sequence;
		this.accounts = accounts;
	}

	/**
	 * 账号变更后保存新的序号
	 */
	static void saveSequence(Context context, Accounts accounts, int sequence) {
		// The sequence is set on the in-memory account before the database write, so it changes
		// even when update throws; a DbException is only printed.
		accounts.setSequence(sequence);
		try {
			DbUtils.create(context.getApplicationContext(), AppConstants.dbName).update(accounts);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(Object responseInfo) {
		// Base handling runs first, before any branch below can finish the activity.
		super.onSuccess(responseInfo);
		UpgradeResponse response = (UpgradeResponse) responseInfo;
		if (response == null) {
			ToastUtil.showToast(context, "服务器返回数据异常");
		} else if (response.isSuccess()) {
			saveSequence(context, accounts, sequence);
			ToastUtil.showToast(context, "绑定成功");
			// Fires only when the static flow type is the callback mode and a callback has been
			// set; the bind info carries the account's uuid and username, with true passed twice.
			if ((UpgradeManager.flowType == UpgradeManager.MODE_BIND_CALLBACK) && (null != manager.bindCallback)) {
				manager.bindCallback.onComplete(new BindInfo(accounts.getUuid(), accounts.getUsername(), true), true);
			}
			context.finish();
		} else if (response.getStatus() == UpgradeResponse.STATUS_MOBILE_BOUND) {
			manager.openBindedTips(context, mobile);
			context.finish();
		} else {
			ToastUtil.showToast(context, response.getDesc());
		}
	}
}
