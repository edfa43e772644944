/*
 * Reads and writes strings and longs in the "elvano_yzid" preferences file.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The yzid part's preferences file.
 */
class YZIDSharedPreferences {
    /**
     * Each call fetches the file by name, so callers may pass any context of the app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("elvano_yzid", Context.MODE_PRIVATE);
    }

    static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    static void saveString(Context context, String key, String value) {
        // commit writes to disk before it returns, so the value is already saved when the call
        // comes back.
        sp(context).edit().putString(key, value).commit();
    }

    static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }
}
