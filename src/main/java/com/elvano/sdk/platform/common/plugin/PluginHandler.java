/*
 * Checks for, installs and launches the separate payment plugin app through a process-wide
 * singleton. Presence is decided by whether any activity answers the plugin's pay action. If it is
 * missing, a dialog offers to download the plugin APK through the system viewer. When it is
 * present, startAction launches it for a result with the parameters copied into the intent. The
 * result then comes back through the calling Activity's onActivityResult.
 */
package com.elvano.sdk.platform.common.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.AppConstants;

import java.util.Map;

/**
 * 安全插件（微信支付等）的安装检测、下载与调用
 */
public final class PluginHandler {

	/**
	 * Created lazily on first use and kept for the life of the process.
	 */
	private static PluginHandler instance;

	private PluginHandler() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PluginHandler getInstance() {
		if (instance == null) {
			instance = new PluginHandler();
		}
		return instance;
	}

	/**
	 * 已安装即有应用响应微信支付的 action
	 */
	public boolean isPluginInstalled(Context context) {
		// The action and category must match the plugin's intent filter. startAction uses the same
		// category, so detection and launch agree.
		Intent intent = new Intent(AppConstants.wxPayAction);
		intent.addCategory(AppConstants.defaultCategory);
		// True when at least one activity resolves. This does not check which app it belongs to.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * 提示安装插件，确定则下载，取消则留在充值页面选其他支付方式
	 */
	public void showInstallDialog(final Activity activity, String message, String cancelText) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Download URL is the SDK base URL plus "/download/" plus the plugin APK
						// file name.
						downloadApk(activity, ApiUrls.sdkBaseUrl + "/download/" + AppConstants.pluginApkName);
					}
				}).setNegativeButton(cancelText, null).show();
	}

	/**
	 * 以请求码 666666 打开插件，参数逐项放入 intent；打不开时返回 false
	 */
	public boolean startAction(Activity activity, String action, Map<String, String> params) {
		// The action is passed in by the caller; it is not fixed to the one isPluginInstalled
		// checks.
		Intent intent = new Intent(action);
		intent.addCategory(AppConstants.defaultCategory);
		// Each map entry becomes a string extra. A null map throws before any launch is attempted.
		for (Map.Entry<String, String> p : params.entrySet()) {
			intent.putExtra(p.getKey(), p.getValue());
		}
		try {
			// The result is delivered to this activity's onActivityResult with
			// AppConstants.wxPayRequestCode, which pages use to recognize the plugin's reply.
			activity.startActivityForResult(intent, AppConstants.wxPayRequestCode);
			return true;
		} catch (Exception e) {
			LogUtils.e("start " + action + " failed " + e);
			return false;
		}
	}

	/**
	 * 交给系统下载
	 */
	public void downloadApk(Context context, String url) {
		// Hands the URL to whichever app handles ACTION_VIEW for it, usually a browser that
		// performs the download.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Needed because the context may be a non-Activity context, which can only start
		// activities in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// Shown when no app can open the URL.
			ToastUtil.show(context, "无法下载，请稍后再试");
		}
	}
}
