/*
 * Account upgrade form with an account input, prefilled when an account is given, a password input
 * and a button that checks both before handing them on. The terms and privacy link texts are added
 * only when their listeners are set.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 账号升级界面：账号、密码、用户协议与隐私政策链接
 */
public class UpgradeAccountView extends PageLayout {

	private final EditText accountInput;

	private final EditText passwordInput;

	public UpgradeAccountView(Context context, String account, final PasswordValidateCallback callback) {
		super(context, "账号升级");
		accountInput = addInput("请输入账号", false);
		accountInput.setText(account);
		passwordInput = addInput("请设置密码", true);
		addButton("立即升级", new OnClickListener() {
			public void onClick(View v) {
				String name = accountInput.getText().toString().trim();
				// The account is trimmed but the password is kept as typed, so a password of only
				// spaces counts as non-empty.
				String password = passwordInput.getText().toString();
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
					ToastUtil.showToast(getContext(), "账号和密码不能为空");
				} else {
					callback.onValidate(name, password);
				}
			}
		});
	}

	public void setTermsListener(OnClickListener listener) {
		// Each call appends another text, so calling it twice adds a second link.
		addText("《用户服务协议》").setOnClickListener(listener);
	}

	public void setPrivacyListener(OnClickListener listener) {
		addText("《隐私政策》").setOnClickListener(listener);
	}
}
