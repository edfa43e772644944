// Stand-in for the game host's core log helper (not available here)
package com.elvano.bcore.base;

import android.util.Log;

public class BCoreLog {
	private static final String TAG = "bcore";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
