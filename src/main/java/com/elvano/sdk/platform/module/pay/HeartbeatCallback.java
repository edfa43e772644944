/*
 * Handles each heartbeat message on the poll thread by sending a GET order-status request for
 * PayManager.wxOrderId and the configured app id; HeartbeatRequestCallback then decides whether to
 * poll again.
 */
package com.elvano.sdk.platform.module.pay;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.config.ConfigManager;

final class HeartbeatCallback implements Handler.Callback {
    final WebView webView;
    /**
     * Count of failed requests, read and raised by HeartbeatRequestCallback.onFailure and never
     * reset, so the cap covers the whole poll.
     */
    int retryCount;

    HeartbeatCallback( WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        LogUtils.v("handle message");
        StringBuffer sb = new StringBuffer();
        sb.append("?order_id=").append(PayManager.wxOrderId).append("&app_id=").append(ConfigManager.getInstance().getGameConfig().getAppId());
        new HttpSender().send(HttpRequest.HttpMethod.GET,"https://sdk.payment.example/pay/default/checkorder"+sb.toString(), new HeartbeatRequestCallback(this));
        return false;
    }
}
