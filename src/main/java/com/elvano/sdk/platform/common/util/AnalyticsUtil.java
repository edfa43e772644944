package com.elvano.sdk.platform.common.util;

import android.content.Context;

import java.util.Map;

public class AnalyticsUtil {
	public static void init(Context context) {
	}

	public static void submit(Context context, YZLogType type, Map<String, String> params) {
	}

	public static void trackEvent(Context context, String event, String name, int step) {
	}

	public static void trackEvent(Context context, String event, String name, int status, String desc, int step) {
	}

	public static void logEvent(Context context, String event, String name, int flowType) {
	}

	public static void logFailure(Context context, String event, String name, int status, String desc) {
	}
}
