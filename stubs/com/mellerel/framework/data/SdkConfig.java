// Stand-in for the game host's plug-in settings (not available here): one map per plug-in class
// name, made on first ask so the host can fill it.
package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {
	private static final SdkConfig INSTANCE = new SdkConfig();
	private final Map<String, Map<String, String>> maps = new HashMap<String, Map<String, String>>();

	public static SdkConfig getInstance() {
		return INSTANCE;
	}

	public synchronized Map<String, String> getMapByName(String name) {
		Map<String, String> map = maps.get(name);
		if (map == null) {
			map = new HashMap<String, String>();
			maps.put(name, map);
		}
		return map;
	}

	/** the "sdkid" entry of the plug-in's map */
	public String getSdkIdByName(String name) {
		return getMapByName(name).get("sdkid");
	}
}
