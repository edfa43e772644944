/*
 * Acts on each order-status reply. Status 0 stops polling, sends the WebView to data.url and
 * records wxOrderId as the pending result that PayManager.finishPay later reports as success. Any
 * other reply, or JSON that cannot be parsed, schedules the next heartbeat in 5 seconds. Network
 * failures are rescheduled the same way up to a fixed count, after which polling stops.
 */
package com.elvano.sdk.platform.module.pay;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HeartbeatRequestCallback extends RequestCallBack {
    final HeartbeatCallback heartbeat;

    HeartbeatRequestCallback(HeartbeatCallback heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse( String result) {
        super.onSuccess(result);
        LogUtils.d("result:" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            // If data or url is missing, the JSONException is thrown after the handler was already
            // dropped, so no retry is scheduled and no pending result is set.
            if (status == 0) {
                if (PayManager.heartHandler != null) {
                    PayManager.heartHandler.removeMessages(PayManager.HEART_MESSAGE);
                    PayManager.heartHandler = null;
                }
                heartbeat.webView.loadUrl(jsonObject.getJSONObject("data").getString("url"));
                PayManager.setPendingResult(PayManager.wxOrderId);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // heartHandler is null once polling was stopped elsewhere, so a late reply cannot restart
        // it.
        if (PayManager.heartHandler != null) {
            PayManager.heartHandler.sendEmptyMessageDelayed(PayManager.HEART_MESSAGE, 5000);
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        LogUtils.e("heart error " + exception.getMessage()+ "|" + msg);
        // While retryCount is 0 through 4 the poll is rescheduled, so five failures are retried
        // and the sixth stops polling.
        if (heartbeat.retryCount < 5) {
            if (PayManager.heartHandler != null) {
                PayManager.heartHandler.sendEmptyMessageDelayed(PayManager.HEART_MESSAGE, 5000);
            }
            heartbeat.retryCount++;
        } else {
            LogUtils.e("request 5 times but retain failed");
            if (PayManager.heartHandler != null) {
                PayManager.heartHandler.removeMessages(PayManager.HEART_MESSAGE);
                PayManager.heartHandler = null;
            }
        }
    }
}
