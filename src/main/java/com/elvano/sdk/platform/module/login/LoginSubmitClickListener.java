/*
 * Reads the account page's username and password and starts a login through UiManager, or shows a
 * toast when either one is blank.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.UiManager;

class LoginSubmitClickListener implements View.OnClickListener {

	final AccountModel model;

	LoginSubmitClickListener(AccountModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Only the username is trimmed, so spaces in the password count as typed characters.
		String username = model.usernameInput.getText().toString().trim();
		String password = model.passwordInput.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			ToastUtil.showToast(model.activity, "请输入账号和密码");
			return;
		}
		UiManager.getInstance().loginRequest(model.activity, username, password, false, 0);
	}
}
