package com.elvano.sdk.platform.common.util;

import android.content.Context;

public class EventLogUtil {
	public static SourceType sourceType;

	public static void logEvent(Context context, String name, String key) {
	}

	public static void logError(Context context, String name, String key) {
	}

	public static void logClick(Context context, String name, String key) {
	}
}
