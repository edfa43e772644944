/*
 * Shows short toasts for SDK messages.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Static helpers only.
 */
public final class ToastUtil {

	/**
	 * Must run on a thread with a Looper, usually the main thread.
	 */
	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as show.
	 */
	public static void showToast(Context context, String message) {
		show(context, message);
	}
}
