/*
 * Coordinates the SDK's payment flows through static state. pay stores the game's PayCallback and
 * opens a web page built from a stored account and the game config. When that page navigates to a
 * URL with order_id, shouldOverrideUrl saves the order id, loads the URL with a Referer, and
 * starts a background heartbeat that polls order status until the server reports it paid.
 * finishPay stops polling, reports success with the order id or reports failure, and then clears
 * the callback. Alipay and plugin-based WeChat payments run separately through startAlipay and
 * startWxPay, and each reports to a ResultCallback.
 */
package com.elvano.sdk.platform.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.plugin.PluginHandler;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.sendcode.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * 支付管理器
 */
public class PayManager {
    private static String pendingResult;
    /**
     * Listener for the current plugin payment; startWxPay sets it and onWxPayResult calls it.
     */
    private static ResultCallback<String> wxListener;
    /**
     * Game callback stored by pay, then used and cleared by finishPay.
     */
    private static PayCallback callback;

    public static void startAlipay(Activity activity, PayParams params, ResultCallback<String> callback) {
        LogUtils.d("alipay " + params.toString());
        // Only one Alipay task runs at a time; while payTask is set, further calls return without
        // ever invoking the callback.
        if (payTask == null) {
            AlipayTask task = new AlipayTask(activity, callback, params);
            payTask = task;
            task.execute(params);
        }
    }

    public static void onWxPayResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("wxpayResult");
        if (requestCode == AppConstants.wxPayRequestCode) {
            LogUtils.i("wxpay result: " + resultCode + ", " + data);
            if(wxListener==null){
                LogUtils.i("wxpay listener is null");
                return;
            }
            // Result code 22 counts as success. Any other code is a failure that uses the intent's
            // status (default -1) and msg when msg is non-empty, and otherwise the raw result code
            // with empty text.
            if (resultCode == 22) {
                wxListener.onSuccess(null);
            } else {
                if (data != null) {
                    int status = data.getIntExtra("status", -1);
                    String msg = data.getStringExtra("msg");
                    LogUtils.d("wxpay result: " + status + ", " + msg);
                    if (!TextUtils.isEmpty(msg)) {
                        wxListener.onFailure(status, msg);
                        return;
                    }
                }
                wxListener.onFailure(resultCode, "");
            }
            wxListener = null;
        }
    }

    public static void startWxPay(final Activity activity, final WXPayParams params, final ResultCallback<String> callback) {
        // Set before the plugin check so a failed start can still be reported to this callback; on
        // a successful start the outcome comes later through onWxPayResult.
        wxListener = callback;
        LogUtils.i("微信支付开始: mwxlistner=" + wxListener);
        PluginHandler pluginHandler = PluginHandler.getInstance();
        if (!pluginHandler.isPluginInstalled(activity)) {
            wxListener = null;
            pluginHandler.showInstallDialog(activity, "您尚未安装\"示例安全插件\"，请安装后再支付或使用其他方式支付。",
                    "使用其他方式支付");
        } else {
            boolean started = pluginHandler.startAction(activity, AppConstants.wxPayAction, params.toMap());
            if (!started) {
                if (wxListener != null) {
                    wxListener.onFailure(-1, "");
                    wxListener = null;
                }
            }
        }
    }

    /**
     * The only message code the heartbeat handler uses; removeMessages with it cancels a queued
     * poll.
     */
    static final int HEART_MESSAGE = 0x123;
    /**
     * Order id parsed in shouldOverrideUrl; the heartbeat polls for it and stores it as the
     * pending result.
     */
    static String wxOrderId;
    static AsyncTask<PayParams, Void, AlipayResult> payTask;
    /**
     * Null means no poll is active; the heartbeat callbacks null it to stop rescheduling and leave
     * heartThread for stopHeartbeat to quit.
     */
    static Handler heartHandler;
    private static HandlerThread heartThread;

    private static void startHeartbeat(final WebView webView) {
        LogUtils.v("start heart");
        if (TextUtils.isEmpty(wxOrderId)) {
            LogUtils.e("");
            return;
        }
        // Only one poll loop runs at a time; stopHeartbeat here quits any thread left over after
        // the callbacks dropped heartHandler, before a new thread starts.
        if (heartHandler == null) {
            stopHeartbeat();
            heartThread = new HandlerThread("wx_heart");
            heartThread.start();
            heartHandler = new Handler(heartThread.getLooper(), new HeartbeatCallback(webView));
            heartHandler.sendEmptyMessage(HEART_MESSAGE);
        }
    }


    public static void finishPay() {
        stopHeartbeat();
        if (callback != null) {
            // Example: after the heartbeat stored order 77 this calls payResult(0, "pay success",
            // "77"), and with no stored id it calls payResult(-1, "pay failure", null); both
            // values are then cleared, so a repeat call reports nothing.
            if (TextUtils.isEmpty(pendingResult)) {
                callback.payResult(-1, "pay failure", null);
            } else {
                callback.payResult(0, "pay success", pendingResult);
            }
            pendingResult = null;
            callback = null;
        }
    }

    public static boolean shouldOverrideUrl(WebView webView, String url) {
        boolean jumped = true;
        String[] split = url.split("&");
        if (url.contains("order_id") && split.length >= 2) {
            for (String param : split) {
                if (param.contains("order_id")) {
                    wxOrderId = param.substring(param.indexOf("=") + 1, param.length());
                }
            }
            LogUtils.i("wx order id " + wxOrderId);
            try {
                // On Android 4.4.3 and 4.4.4 the URL is reached by a script in a page whose base
                // URL is the payment host, not by loadUrl with a Referer header; returning false
                // hands this navigation back to the WebView.
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    Log.e("result", "setRefer 4.4 " + "https://sdk.payment.example");
                    // 4.4.3/4.4.4 只通过脚本跳转一次以带上 Referer
                    if (referJumpPending) {
                        webView.loadDataWithBaseURL("https://sdk.payment.example", "<script>window.location.href=\"" + escapeJsString(url) + "\";</script>", "text/html", "utf-8", null);
                        referJumpPending = false;
                    }
                    jumped = false;
                } else {
                    Log.e("result", "setRefer " + "https://sdk.payment.example");
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", "https://sdk.payment.example");
                    webView.loadUrl(url, headers);
                }
                // The finally block starts the heartbeat before this value is returned.
                return jumped;
            } finally {
                startHeartbeat(webView);
            }
        } else {
            LogUtils.e("");
            finishPay();
        }
        return jumped;
    }

    private static boolean referJumpPending = true;

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void setPendingResult(String pendingResult) {
        PayManager.pendingResult = pendingResult;
    }

    public static void stopHeartbeat() {
        if (heartHandler != null) {
            heartHandler.removeMessages(HEART_MESSAGE);
            heartHandler = null;
        }
        if (heartThread != null) {
            heartThread.quit();
            heartThread = null;
        }
    }

    private PayManager() {
    }

    /**
     * The URL is empty when no account is found or no pay URL is configured; payCallback is
     * answered only later, by finishPay.
     */
    public static void pay(Context ctx, String amount, String title, String order, String extras, PayCallback payCallback) {
        callback = payCallback;
        UiManager.getInstance().loadWeb(ctx, buildPayUrl(ctx, amount, title, order, extras));
        EventLogUtil.logEvent(ctx, "进行游戏充值", "topup");
    }

    /**
     * 构建充值url
     *
     * @param ctx    上下文
     * @param amount 金额,单位：元
     * @return 充值url
     */
    private static String buildPayUrl(Context ctx, String amount,
                                      String title, String order, String extras) {
        Accounts accounts = null;
        try {
            // The first Accounts row ordered by login_time with the flag true supplies the session
            // fields; a DbException leaves accounts null and the URL empty.
            DbUtils db = DbUtils.create(ctx.getApplicationContext(), "");

            accounts = db.findFirst(Selector.from(Accounts.class)
                    .orderBy("login_time", true));

        } catch (DbException e) {
            e.printStackTrace();
        }
        String url;

        if (accounts == null) {
            // 此处提示出错
            ToastUtil.show(ctx, "");
            url = "";
        } else {
            GameConfig config = ConfigManager.getInstance().getGameConfig();// 配置信息
            RequestParams params = new RequestParams();
            params.addBodyParameter("app_id", config.getAppId());
            params.addBodyParameter("sessionId", accounts.getSessionId());
            params.addBodyParameter("sequence", String.valueOf(accounts.getSequence()));
            params.addBodyParameter("account", accounts.getUuid());
            // Added after app_id, sessionId, sequence and account, so createTicket is given params
            // that already hold those four.
            params.addBodyParameter("ticket", CommonUtil.createTicket(params, accounts.getSessionKey()));
            params.addBodyParameter("out_order_id", order);
            String channelId = config.getChannel();
            if (!TextUtils.isEmpty(channelId)) {
                params.addBodyParameter("channel_id", channelId);
            }
            if (accounts != null) {
                params.addBodyParameter("to_uuid", accounts.getUuid());
            }
            params.addBodyParameter("device_id", CommonUtil.getDeviceId(ctx));
            // The amount arrives in yuan and is sent in fen: "12.5" gives Math.round(1250.0) =
            // 1250. A null or non-numeric amount throws out of pay.
            params.addBodyParameter("amount", "" + Math.round(Double.parseDouble(amount) * 100));
            params.addBodyParameter("product_name", title);
            params.addBodyParameter("use_alipay_sdk", "1");
            params.addBodyParameter("is_pure", "1");
            params.addBodyParameter("version", ConfigManager.getInstance().getVersion());
            if (!TextUtils.isEmpty(extras)) {
                try {
                    extras = URLEncoder.encode(extras, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            params.addBodyParameter("extras", extras);
            String base = ConfigManager.getInstance().getPayUrlConfig().getValue();
            if (TextUtils.isEmpty(base)) {
                url = "";
            } else {
                // The separator argument is "&" when the base URL already has a query string, else
                // "?".
                url = base + params.toString(base.contains("?") ? "&" : "?");
            }
        }
        return url;
    }
}
