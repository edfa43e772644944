/*
 * Keeps one shared instance that holds the application context and a foreign flag, and posts each
 * analytics event to a fixed report URL with the stored yzid and the device JSON attached. init
 * must run first: it stores the context, sends a behaviour report right away and asks DeviceInfo
 * for network data, then sends that as a second report once the callback fires. Any reportEvent
 * before init is logged and dropped. The outcome of each post is only logged, so callers learn
 * nothing of success or failure.
 */
package com.elvano.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvano.analysis.callback.OnNetConfigCallback;
import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.analysis.yzid.YZIDManager;
import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

/**
 * Entry of the analysis part: keeps the context and sends each event, with the device info, to the
 * report server.
 */
public class AnalysisSDK {
    private static final String TAG = "Analysis";
    /**
     * One host serves both the report URL and the getNetWorkConfig call in init.
     */
    private static final String REPORT_HOST = "analytics.sdk.example";
    private static final String REPORT_URL = "https://" + REPORT_HOST + "/v1/event/report";
    /** app id of the analysis part's own reports, as YZIDDeviceInfoReportHelper sends them */
    private static final String APP_ID = "9527";

    private static final AnalysisSDK instance = new AnalysisSDK();

    /**
     * Set by init and read by Tools.getDeviceId, which leaves the IMEI out when it is true.
     */
    public boolean isForeign;
    /**
     * Application context, so the singleton keeps no Activity alive; null until init.
     */
    private Context context;
    private final HttpUtils httpUtils = new HttpUtils();

    public static AnalysisSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reports the behaviour data (DeviceInfo.toJsonBehaviorData) at once and the network data once
     * getNetWorkConfig has collected it.
     */
    public void init(Context context, boolean isForeign) {
        // Stored before the first reportEvent, which would otherwise drop the report.
        this.context = context.getApplicationContext();
        this.isForeign = isForeign;
        reportEvent("deviceBehavior", APP_ID, DeviceInfo.getInstance().toJsonBehaviorData(this.context));
        DeviceInfo.getInstance().getNetWorkConfig(this.context, REPORT_HOST, new OnNetConfigCallback() {
            @Override
            public void onResult() {
                // Posting runs the second report on the main thread, whatever thread the callback
                // arrives on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        reportEvent("deviceNetwork", APP_ID, DeviceInfo.getInstance().toJsonNetData(AnalysisSDK.this.context));
                    }
                });
            }
        });
    }

    public void reportEvent(final String event, String appId, String content) {
        if (context == null) {
            AnalysisLog.w(TAG, "reportEvent before init: " + event);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("event", event);
        params.addBodyParameter("app_id", appId);
        params.addBodyParameter("yzid", YZIDManager.getInstance().getYZIDFromSp(context));
        params.addBodyParameter("content", content);
        // The device JSON is built anew for each event, so every report carries the facts at send
        // time.
        params.addBodyParameter("device", DeviceInfo.getInstance().toJson(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, REPORT_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(Object result) {
                AnalysisLog.d(TAG, "report " + event + ": " + result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                AnalysisLog.e(TAG, "report " + event + " failed: " + msg);
            }
        });
    }
}
