package com.elvano.sdk.platform.common.plugin;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * 安全插件（微信支付等）的安装检测、下载与调用
 */
public final class PluginHandler {

	private static PluginHandler instance;

	private PluginHandler() {
	}

	public static synchronized PluginHandler getInstance() {
		if (instance == null) {
			instance = new PluginHandler();
		}
		return instance;
	}

	public boolean isPluginInstalled(Context context) {
		return false;
	}

	public void showInstallDialog(Activity activity, String message, String cancelText) {
	}

	public boolean startAction(Activity activity, String action, Map<String, String> params) {
		return false;
	}

	public void downloadApk(Context context, String url) {
	}
}
