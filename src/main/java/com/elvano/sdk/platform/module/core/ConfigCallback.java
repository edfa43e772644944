/*
 * Checks the init response and, on success, stores its items in ConfigManager, marks SdkCore
 * initialized and tells the caller.
 */
package com.elvano.sdk.platform.module.core;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitResponse;

/**
 * 初始化配置回调：保存配置项并通知初始化完成；失败时 SDK 保持未初始化
 */
class ConfigCallback extends RequestCallBack<InitResponse> {

	final SdkCore core;

	final InitCallback callback;

	ConfigCallback(SdkCore core, InitCallback callback) {
		this.core = core;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		InitResponse response = (InitResponse) result;
		// Status 0 with a null list still counts as failure; in every failure case the
		// InitCallback is not called and only a log line is written.
		if (response == null || !response.isSuccess() || response.getData() == null) {
			LogUtils.e("init failed: " + (response == null ? "bad response" : response.getDesc()));
			return;
		}
		// Configs are stored before the flag is set, so code that sees the SDK as initialized can
		// already read them.
		ConfigManager.getInstance().setInitConfigs(response.getData());
		core.setInitialized(true);
		if (callback != null) {
			callback.onCompleted();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.e("init failed: " + msg);
	}
}
