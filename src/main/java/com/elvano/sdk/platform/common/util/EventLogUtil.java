/*
 * Sends page behaviour logs (event, error, click) as analytics reports, adding the shared source
 * type to every entry.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

/**
 * 页面行为日志（事件、错误、点击），带上来源 sourceType
 */
public class EventLogUtil {
	/**
	 * Shared by all callers and set from outside; while it is null, "source_type" is sent as an
	 * empty string.
	 */
	public static SourceType sourceType;

	/**
	 * Event names are fixed per kind; name and key are passed through as fields.
	 */
	public static void logEvent(Context context, String name, String key) {
		log("YZSDK_Event", name, key);
	}

	public static void logError(Context context, String name, String key) {
		log("YZSDK_Error", name, key);
	}

	public static void logClick(Context context, String name, String key) {
		log("YZSDK_Click", name, key);
	}

	/**
	 * Field order: name, key, source_type.
	 */
	private static void log(String event, String name, String key) {
		// The enum constant name is sent, for example "GAME".
		AnalyticsUtil.report(event, AnalyticsUtil.fields("name", name, "key", key,
				"source_type", sourceType == null ? "" : sourceType.name()));
	}
}
