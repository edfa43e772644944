/*
 * Mobile step of upgrading. The type, copied from the static upgradeType, picks the title. Only
 * type 1 adds the password input and the "upgrade with account" button. The mobile input is
 * prefilled from the intent extra, as when coming back from the code page.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 手机升级页面：type 1 游客升级（手机号与登录密码），type 2 其他账号绑定手机；下一步进入短信验证
 */
public class UpgradeMobileModel extends PageModule {

	/**
	 * 游客升级设置的密码，短信验证通过后随升级请求提交
	 */
	static String password;

	final int type;

	final EditText mobileInput;

	/**
	 * Stays null unless type is 1; UpgradeMobileNextListener uses that null to skip the password
	 * checks.
	 */
	EditText passwordInput;

	public UpgradeMobileModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		type = UpgradeManager.upgradeType;
		PageLayout view = new PageLayout(activity, type == 1 ? "游客账号升级" : "绑定手机");
		mobileInput = view.addInput("请输入手机号", false);
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		mobileInput.setText(intent.getStringExtra(AppConstants.mobileKey));
		if (type == 1) {
			passwordInput = view.addInput("请设置登录密码", true);
		}
		view.addButton("下一步", new UpgradeMobileNextListener(this));
		if (type == 1) {
			view.addButton("使用账号升级", new UpgradeMobileAccountClickListener(this));
		}
		activity.setContentView(view);
	}
}
