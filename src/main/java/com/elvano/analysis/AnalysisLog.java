/*
 * Thin pass-throughs to android.util.Log, so the analysis part's logging can be changed in one
 * place.
 */
package com.elvano.analysis;

import android.util.Log;

public class AnalysisLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
