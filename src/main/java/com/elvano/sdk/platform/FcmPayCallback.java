/*
 * Holds the arguments of a pending payment from SdkManager.pay and decides what happens once
 * LoginManager reports the anti-addiction check result: it either shows a forbid message or passes
 * the same arguments to PayManager.pay.
 */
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
    final String amount;
    final String title;
    final String order;
    final String extras;
    final PayCallback callback;

    FcmPayCallback(SdkManager manager, Context context, String amount, String title, String order, String extras, PayCallback callback) {
        this.manager = manager;
        this.context = context;
        this.amount = amount;
        this.title = title;
        this.order = order;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void onCheckResult(boolean isOK, FCMPayStatus result) {

        if (isOK) {
            // A tip is shown only when the check succeeded and flags the user as forbidden.
            // forbid_status indexes payTips, so it must lie in 0 to 5, and index 0 maps to an
            // empty message. A failed check goes straight to payment.
            if (result != null && result.is_forbid == 1) {
                ToastUtil.show(context, manager.payTips[result.forbid_status]);
            } else {
                PayManager.pay(context, amount, title, order, extras, callback);
            }

        } else {
            PayManager.pay(context, amount, title, order, extras, callback);
        }
    }
}
