package com.elvano.sdk.platform;

import android.content.Context;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.module.base.FCMPayStatus;
import com.elvano.sdk.platform.module.login.FcmCheckListener;
import com.elvano.sdk.platform.module.pay.PayManager;

class FcmPayCallback implements FcmCheckListener {

    final SdkManager manager;
    final Context context;
    final String payArg1;
    final String payArg2;
    final String payArg3;
    final String payArg4;
    final PayCallback callback;

    FcmPayCallback(SdkManager manager, Context context, String payArg1, String payArg2, String payArg3, String payArg4, PayCallback callback) {
        this.manager = manager;
        this.context = context;
        this.payArg1 = payArg1;
        this.payArg2 = payArg2;
        this.payArg3 = payArg3;
        this.payArg4 = payArg4;
        this.callback = callback;
    }

    @Override
    public void onCheckResult(boolean isOK, FCMPayStatus result) {

        if (isOK) {
            if (result != null && result.is_forbid == 1) {
                ToastUtil.show(context, manager.payTips[result.forbid_status]);
            } else {
                PayManager.pay(context, payArg1, payArg2, payArg3, payArg4, callback);
            }

        } else {
            PayManager.pay(context, payArg1, payArg2, payArg3, payArg4, callback);
        }
    }
}
