/*
 * Submit handler for MobileView's next button and the keyboard's done key; both go through
 * MobileView.submit.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 下一步按钮或键盘完成键：检查手机号后提交
 */
class MobileSubmitAction implements View.OnClickListener, TextView.OnEditorActionListener {

	final MobileView view;

	final MobileListener listener;

	/**
	 * Null for the button instance; only onEditorAction uses it, through
	 * AccountSubmitAction.hideKeyboard.
	 */
	final Activity activity;

	MobileSubmitAction(MobileView view, MobileListener listener, Activity activity) {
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
		AccountSubmitAction.hideKeyboard(activity, v);
		view.submit(listener);
		// Every editor action is consumed, whatever its id.
		return true;
	}
}
