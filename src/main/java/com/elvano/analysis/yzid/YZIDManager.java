/*
 * Public entry point for the device id. getYZID asks YZIDFactory for the stored JSON, parses it
 * with YZIDspPropertyChange, and passes only its yzid value to the caller. init does the same just
 * to log the result.
 */
package com.elvano.analysis.yzid;

import android.content.Context;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.yzid.callback.OnYZIDCallback;

public class YZIDManager {
    public static YZIDManager instance;

    public static YZIDManager getInstance() {
        if (instance == null) {
            instance = new YZIDManager();
        }
        return instance;
    }

    public void init(final Context context) {
        getYZID(context, new OnYZIDCallback() {
            @Override
            public void callback(String yzId) {
                AnalysisLog.e("Analysis", "yzid build success:" + yzId);
            }
        });
    }

    public void getYZID(final Context context, final OnYZIDCallback callback) {
        YZIDFactory.getInstance().getYZID(context, new OnYZIDCallback() {
            @Override
            public void callback(String yzidJson) {
                // toBean keeps the empty defaults for missing keys or unparsable JSON, so the
                // caller then receives an empty string.
                YZIDspPropertyChange bean = new YZIDspPropertyChange().toBean(yzidJson);
                callback.callback(bean.getYzid());
            }
        });
    }

    /**
     * Reads "elvano_id", which YZIDSyncResource.syncbuild writes. This differs from the "yzid" JSON
     * key that YZIDFactory keeps.
     */
    public String getYZIDFromSp(Context context) {
        return YZIDSharedPreferences.getString(context, "elvano_id", "");
    }

}
