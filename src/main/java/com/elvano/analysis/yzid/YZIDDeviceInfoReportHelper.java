/*
 * Reports a device-info event at most once per 12 hours. start reads the last report time from
 * shared preferences. Once more than 12 hours have passed, it has YZIDSyncResource fetch and store
 * the id. Two seconds after that completes, it collects the device fields and sends them through
 * AnalysisSDK. The report time is saved only after a report with a non-empty id, so a run without
 * an id is tried again on the next start.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.os.Handler;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.AnalysisSDK;

public class YZIDDeviceInfoReportHelper {
    /**
     * Created lazily by getInstance on first use.
     */
    public static YZIDDeviceInfoReportHelper instance;

    public static YZIDDeviceInfoReportHelper getInstance() {
        if (instance == null) {
            instance = new YZIDDeviceInfoReportHelper();
        }
        return instance;
    }

    public void start(final Context context) {
        long report_time = YZIDSharedPreferences.getLong(context, "report_time", 0L);
        // report device info at most once every 12 hours
        if (System.currentTimeMillis() - report_time > 12 * 60 * 60 * 1000) {
            final YZIDSyncResource resource = new YZIDSyncResource();
            resource.syncbuild(context, new YZIDSyncResource.OnYZIDBuildListener() {
                @Override
                public void onComplete() {
                    // new Handler() uses the Looper of the thread that runs onComplete. It throws
                    // if that thread has none, and the Runnable runs on that thread after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // build rereads elvano_id from preferences, where syncbuild stored it,
                            // rather than taking it from the callback.
                            resource.build(context);
                            AnalysisLog.e("Analysis", "runnable elvano_id:" + resource.getElvano_id());
                            if (resource.getElvano_id() != null && !resource.getElvano_id().isEmpty()) {
                                String content = resource.toJsonString();
                                AnalysisSDK.getInstance().reportEvent("deviceClient", "9527", content);
                                YZIDSharedPreferences.saveLong(context, "report_time", System.currentTimeMillis());
                            }
                        }
                    }, 2000l);
                }
            });
        }
    }
}
