/*
 * Turns SDK events into analytics reports. Each call builds an ordered field map, and report
 * serializes it to JSON and sends it with the event name and the game's appId through AnalysisSDK.
 * init must run first so the analysis, device id and device info modules are started. EventLogUtil
 * and SdkTracker reuse fields and report directly.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.yzid.YZIDDeviceInfoReportHelper;
import com.elvano.analysis.yzid.YZIDManager;
import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.config.GameConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK 的统计事件：经 AnalysisSDK 上报到统计服务器，内容为事件字段的 JSON
 */
public class AnalyticsUtil {

	/**
	 * 启动统计模块：设备 id、设备信息上报。系统属性 "isForeign" 为 true 时按海外处理
	 */
	public static void init(Context context) {
		// Boolean.getBoolean reads a JVM system property and is true only when that property
		// equals "true", ignoring case. If the property is absent, it is false.
		AnalysisSDK.getInstance().init(context, Boolean.getBoolean("isForeign"));
		YZIDManager.getInstance().init(context);
		YZIDDeviceInfoReportHelper.getInstance().start(context);
	}

	/**
	 * Maps the log type to a fixed event name. ENTER_GAME gives "enterGame" and any other value
	 * gives "createRole"; the caller's map is sent as the fields.
	 */
	public static void submit(Context context, YZLogType type, Map<String, String> params) {
		// The fields are passed through without change.
		report(type == YZLogType.ENTER_GAME ? "enterGame" : "createRole", params);
	}

	/**
	 * Example: ("E", "n", 2) sends event "E" with {"name":"n","step":2}.
	 */
	public static void trackEvent(Context context, String event, String name, int step) {
		report(event, fields("name", name, "step", step));
	}

	/**
	 * Fields come out in this order: name, status, desc, step.
	 */
	public static void trackEvent(Context context, String event, String name, int status, String desc, int step) {
		report(event, fields("name", name, "status", status, "desc", desc, "step", step));
	}

	/**
	 * Same as the first trackEvent, but the number goes under "flow_type" instead of "step".
	 */
	public static void logEvent(Context context, String event, String name, int flowType) {
		report(event, fields("name", name, "flow_type", flowType));
	}

	/**
	 * Like the longer trackEvent without the step field.
	 */
	public static void logFailure(Context context, String event, String name, int status, String desc) {
		report(event, fields("name", name, "status", status, "desc", desc));
	}

	/**
	 * Pairs up alternating keys and values, keeping insertion order for the JSON. Example:
	 * fields("a", 1, "b") gives {a=1}, because the unpaired last key is dropped.
	 */
	static Map<String, Object> fields(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Stopping at i + 1 < length means a trailing key without a value is never read past the
		// array end.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// Every even position must hold a String, or the cast throws ClassCastException. A
			// repeated key keeps its first position but takes the last value.
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/**
	 * 以游戏的 appId 上报
	 */
	static void report(String event, Map<String, ?> fields) {
		// The config is null until the game sets it; events sent before that go out with an empty
		// appId.
		GameConfig config = ConfigManager.getInstance().getGameConfig();
		// Fields are always sent as one JSON string, not as separate parameters.
		AnalysisSDK.getInstance().reportEvent(event, config == null ? "" : config.getAppId(), JsonUtils.toJSONString(fields));
	}
}
