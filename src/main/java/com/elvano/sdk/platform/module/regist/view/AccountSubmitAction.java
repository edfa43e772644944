/*
 * Submit handler that AccountView shares between its button and the keyboard's done action; both
 * hand the input to AccountView.submit.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 注册按钮或键盘完成键：收起键盘，检查输入后提交
 */
class AccountSubmitAction implements View.OnClickListener, TextView.OnEditorActionListener {

	final AccountView view;

	final AccountListener listener;

	/**
	 * Null when the instance is made for the submit button; only the editor action uses it, to
	 * hide the keyboard.
	 */
	final Activity activity;

	AccountSubmitAction(AccountView view, AccountListener listener, Activity activity) {
		this.view = view;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		view.submit(listener);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		hideKeyboard(activity, v);
		view.submit(listener);
		// Returning true marks every editor action as handled, whatever its id.
		return true;
	}

	static void hideKeyboard(Activity activity, View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is skipped when the input method service is unavailable.
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
