/*
 * Request callback that shows a blocking progress dialog while an HTTP request runs and closes it
 * when the request ends. On failure it also shows a fixed network-error toast. Subclasses add
 * their own result handling but must call super.onSuccess so the dialog is closed.
 */
package com.elvano.sdk.platform.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.ToastUtil;

/**
 * 请求期间显示进度框的回调，T 为服务器返回内容解析成的类
 */
public class ProgressRequestCallback<T> extends RequestCallBack<T> {

	/**
	 * Kept so the failure toast can be shown after construction.
	 */
	private final Context context;
	/**
	 * Null when no dialog could be shown, and set back to null once dismissed.
	 */
	private ProgressDialog dialog;

	/**
	 * The dialog is shown immediately here, so the callback should be created right before the
	 * request is sent.
	 */
	public ProgressRequestCallback(Context context, String message) {
		this.context = context;
		// A dialog needs a live Activity window. For an application context or a finishing
		// Activity no dialog is created, and the request runs without one.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			// Not cancelable, so the user cannot close the dialog while the request is still
			// pending.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Can be called any number of times: the null and isShowing checks make a second call do
	 * nothing.
	 */
	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Dropping the reference means a later dismiss does not touch a dialog that has already
		// been closed.
		dialog = null;
	}

	/**
	 * Only closes the dialog; subclasses read the parsed result after calling this.
	 */
	@Override
	public void onSuccess(Object result) {
		dismiss();
	}

	/**
	 * The server error and message are not shown; the user always sees the same retry text.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		dismiss();
		ToastUtil.showToast(context, "网络异常，请稍后重试");
	}
}
