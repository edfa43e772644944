/*
 * Runs an Alipay payment off the main thread and reports the outcome to a ResultCallback.
 * doInBackground hands the params to doPay, which calls the SDK's PayTask and wraps its raw string
 * in an AlipayResult. onPostExecute passes that result to handlePayResult on the UI thread.
 * handlePayResult clears PayWebViewClient.alipayTask first, so payWithAlipay can start another
 * task.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.pay.AlipayResult;
import com.elvano.sdk.platform.module.pay.PayParams;

final class AlipayPayTask extends AsyncTask<PayParams, Void, AlipayResult> {
	final ResultCallback payCallback;
	final PayParams payParams;
	final Activity activity;

	AlipayPayTask(Activity activity, ResultCallback callback, PayParams params) {
		super();
		this.activity = activity;
		this.payCallback = callback;
		this.payParams = params;
	}

	/**
	 * Only the first params element is used. An empty result or any exception returns null, which
	 * is reported as a failure.
	 */
	protected AlipayResult doPay(PayParams... payParams) {
		AlipayResult alipayResult = null;
		if ((payParams != null) && (payParams.length > 0)) {
			try {
				PayParams params = payParams[0];
				PayTask payTask = new PayTask(activity);
				// The params' toString() is the order string the SDK receives.
				String rawAlipayResult = payTask.pay(params.toString(), true);
				if (!TextUtils.isEmpty(rawAlipayResult)) {
					alipayResult = new AlipayResult(rawAlipayResult);
					return alipayResult;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return alipayResult;
	}

	protected void handlePayResult(AlipayResult alipayResult) {
		super.onPostExecute(alipayResult);
		// Cleared before any callback runs, so a callback that starts a new payment is not blocked
		// by the null check in payWithAlipay.
		PayWebViewClient.alipayTask = null;
		if (alipayResult != null) {
			if (alipayResult.isSuccess()) {
				payCallback.onSuccess(payParams.getSuccessUrl());
			} else if (alipayResult.isPending()) {
				ToastUtil.show(activity, "支付结果确认中");
				payCallback.onFailure(0, "支付结果确认中");
			} else {
				String message = alipayResult.getResult();
				if (TextUtils.isEmpty(message)) {
					message = "支付失败";
				}
				payCallback.onFailure(1, message);
			}
		} else {
			payCallback.onFailure(1, "支付失败");
		}
	}

	/** {@inheritDoc} */
	@Override
	protected AlipayResult doInBackground(PayParams... params) {
		return doPay(params);
	}

	/** {@inheritDoc} */
	@Override
	protected void onPostExecute(AlipayResult result) {
		handlePayResult(result);
	}
}
