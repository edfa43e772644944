/*
 * Builds the real-name form and reads from the intent whether the user may leave it without
 * passing the check.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.widget.EditText;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 实名认证页：填写姓名与身份证号码；intent 的 has_close 为 false 时不能关闭，须认证通过
 */
public class RealNameModel extends PageModule {

	EditText nameInput;

	EditText cardInput;

	/**
	 * Read once from the intent and defaults to true when the extra is missing. It controls
	 * touch-outside closing, the close button and back-key handling together.
	 */
	final boolean closable;

	/**
	 * 已认证通过，关闭本页不算取消
	 */
	boolean done;

	public RealNameModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		closable = intent.getBooleanExtra(AppConstants.hasCloseKey, true);
		activity.setFinishOnTouchOutside(closable);
		PageLayout view = new PageLayout(activity, "实名认证");
		view.addText("根据国家防沉迷相关规定，游戏用户需使用有效身份信息进行实名认证");
		nameInput = view.addInput("请输入真实姓名", false);
		cardInput = view.addInput("请输入身份证号码", false);
		view.addButton("提交", new RealNameSubmitClickListener(this));
		if (closable) {
			view.addButton("关闭", new RealNameCloseClickListener(this));
		}
		activity.setContentView(view);
	}

	@Override
	public boolean consumeBack() {
		return !closable;
	}

	@Override
	public void destroy() {
		// Unless RealNameResultCallback has marked success, leaving the page reports a failed
		// check to LoginManager with no callback.
		if (!done) {
			LoginManager.getInstance().onRealName(null, false, null, null);
		}
	}
}
