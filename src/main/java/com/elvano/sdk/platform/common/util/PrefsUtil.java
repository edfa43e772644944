/*
 * Reads and writes SDK settings in a private SharedPreferences file. Reads fall back to false or
 * "" when a key is missing. Writes are asynchronous, except for putLong when it is asked to
 * commit.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.platform.constants.AppConstants;

/**
 * SDK 的本地配置，存于 AppConstants.configFileName
 */
public final class PrefsUtil {

	/**
	 * Every call opens the same named file, so all methods share one store.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(AppConstants.configFileName, Context.MODE_PRIVATE);
	}

	/**
	 * A missing key gives false.
	 */
	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	/**
	 * A missing key gives an empty string, never null.
	 */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/**
	 * @param commit true 时同步写入，否则异步写入
	 */
	public static void putLong(Context context, String key, long value, boolean commit) {
		// Writes a single value; the editor is then either committed or applied.
		SharedPreferences.Editor editor = prefs(context).edit().putLong(key, value);
		// commit blocks until the value is written. Use it when the value must survive an
		// immediate process exit.
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
