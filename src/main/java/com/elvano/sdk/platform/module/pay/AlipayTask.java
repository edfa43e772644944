/*
 * Runs one Alipay SDK payment on an AsyncTask worker thread and wraps the returned string in an
 * AlipayResult. On the main thread it maps that result onto the ResultCallback: success with the
 * params' success URL, code 0 for a pending result, and code 1 for everything else. It also clears
 * PayManager.payTask, which lets PayManager.startAlipay accept the next payment.
 */
package com.elvano.sdk.platform.module.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

/**
 * 支付宝任务
 */
final class  AlipayTask extends AsyncTask<PayParams, Void, AlipayResult> {

    final  Activity activity;
    final  ResultCallback listener;
    final  PayParams payParams;

    AlipayTask(Activity activity, ResultCallback listener, PayParams payParams) {
        this.activity = activity;
        this.listener = listener;
        this.payParams = payParams;
    }

    @Override
    protected AlipayResult doInBackground(PayParams... params) {
        return payInBackground(params);
    }

    /**
     * Returns null when no params were passed, when the SDK call throws, or when it returns an
     * empty string; onPayFinished reports each of these as onFailure(1, "").
     */
    private AlipayResult payInBackground(PayParams... params) {
        AlipayResult result = null;
        if (params != null && params.length > 0) {
            try {
                PayParams payParams = params[0];
                PayTask alipay = new PayTask(activity);
                String resultInfo = alipay.pay(payParams.toString(), true);// 调用支付接口
                if (!TextUtils.isEmpty(resultInfo)) {
                    result = new AlipayResult(resultInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(AlipayResult result) {
        onPayFinished(result);
    }

    protected void onPayFinished(AlipayResult result) {
        super.onPostExecute(result);
        // Cleared before any listener runs, so a payment started from inside the callback passes
        // startAlipay's payTask check.
        PayManager.payTask = null;
        if (result != null) {
            if (result.isSuccess()) {
                // 支付成功
                listener.onSuccess(payParams.getSuccessUrl());
                EventLogUtil.logEvent(activity, "完成支付宝充值", "alipaysuccess");
            } else if (result.isPending()) {
                ToastUtil.show(activity, "支付结果确认中");
                listener.onFailure(0, "支付结果确认中");
            } else {
                // The failure text is the SDK's result value, with null or empty turned into "".
                String msg = result.getResult();
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                listener.onFailure(1, msg);
            }
        } else {
            listener.onFailure(1, "");
        }
    }
}
