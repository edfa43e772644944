/*
 * Passes WebView downloads to PluginHandler for APK handling. A download is forwarded only when
 * the model has an activity and the URL ends in ".apk" (case-sensitive). Anything else, including
 * a null URL, is only logged as an error.
 */
package com.elvano.sdk.platform.module.web;

import android.webkit.DownloadListener;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.plugin.PluginHandler;

class ApkDownloadListener implements DownloadListener {
	final WebModel model;

	ApkDownloadListener(WebModel instance) {
		model = instance;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		LogUtils.i("onDownloadStart " + url + "|" + userAgent + "|" + contentDisposition + "|" + mimetype + "|" + contentLength);
		if ((model.activity != null) && (url != null) && (url.endsWith(".apk"))) {
			PluginHandler.getInstance().downloadApk(model.activity, url);
		} else {
			LogUtils.e("param is null,so can not download apk " + String.valueOf(model.activity));
		}
	}
}
