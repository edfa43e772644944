// Stand-in for the maker's base library log helper (not available here)
package com.elvano.android.framework.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "yzsdk";
	public static boolean allowE = true;

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (allowE) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
