package com.elvano.analysis.yzid;

import android.content.Context;

class YZIDSharedPreferences {
    static String getString(Context context, String key, String defValue) {
        return defValue;
    }

    static void saveString(Context context, String key, String value) {
    }

    static long getLong(Context context, String key, long defValue) {
        return defValue;
    }

    static void saveLong(Context context, String key, long value) {
    }
}
