/*
 * Shows the agreement in a WebView and works out, from stored preferences, whether the page was
 * opened as a step before login. The agree and disagree listeners read config and beforeLogin from
 * this model.
 */
package com.elvano.sdk.platform.module.notice;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.PrefsUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.LayoutDimens;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;
import com.elvano.sdk.platform.module.base.response.InitConfig;

/**
 * 用户协议与隐私政策：登录前须同意时，同意后继续登录；单独打开时同意只记下已读。不同意关闭
 */
public class UserAgreementModel extends PageModule {

	final InitConfig config;

	/**
	 * 打开时协议未读或有新版本，即 SdkManager.login 为登录而打开
	 */
	final boolean beforeLogin;

	public UserAgreementModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		config = ConfigManager.getInstance().getPrivacyConfig();
		// True when isRead is not set, or when the stored version differs from the current config
		// desc; with no config, only isRead counts. For example, a stored "v1" against a desc of
		// "v2" gives true.
		beforeLogin = !PrefsUtil.getBoolean(activity, "isRead")
				|| (config != null && !config.getDesc().equals(PrefsUtil.getString(activity, "privacyVersion")));
		PageLayout view = new PageLayout(activity, "用户协议与隐私政策");
		WebView webView = new WebView(activity);
		view.addView(webView, new LinearLayout.LayoutParams(view.size(LayoutDimens.contentWidth),
				view.size(LayoutDimens.imageHeight)));
		if (config != null) {
			// With no config the WebView stays blank, but both buttons still work.
			webView.loadUrl(config.getValue());
		}
		view.addButton("同意", new AgreeClickListener(this));
		view.addButton("不同意", new DisagreeClickListener(this));
		activity.setContentView(view);
	}
}
