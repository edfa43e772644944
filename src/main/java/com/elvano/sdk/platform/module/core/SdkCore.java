/*
 * Singleton that holds the initialized flag. init builds a signed request from the game config and
 * the device, then passes the response to ConfigCallback, which sets the flag on success.
 */
package com.elvano.sdk.platform.module.core;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.constants.ApiUrls;

/**
 * SDK 初始化：拉取服务器配置，成功后标记已初始化
 */
public final class SdkCore {

	private static SdkCore sSdkCore;
	/**
	 * volatile, so a thread calling isInitialized sees the value that setInitialized wrote from
	 * another thread.
	 */
	private volatile boolean initialized;

	public static synchronized SdkCore getInstance() {
		if (sSdkCore == null) {
			sSdkCore = new SdkCore();
		}
		return sSdkCore;
	}

	public boolean isInitialized() {
		return initialized;
	}

	void setInitialized(boolean initialized) {
		// Package-private, so code outside this package can only read the flag.
		this.initialized = initialized;
	}

	public void init(Context context, InitCallback callback) {
		GameConfig config = ConfigManager.getInstance().getGameConfig();
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_id", config.getAppId());
		// channel_id is left out entirely when the channel is null or empty.
		if (!TextUtils.isEmpty(config.getChannel())) {
			params.addBodyParameter("channel_id", config.getChannel());
		}
		params.addBodyParameter("version", ConfigManager.getInstance().getVersion());
		params.addBodyParameter("os", CommonUtil.getOsName());
		params.addBodyParameter("device_id", CommonUtil.getDeviceId(context));
		CommonUtil.signParams(params);
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.configUrl, params,
				new ConfigCallback(this, callback));
	}
}
