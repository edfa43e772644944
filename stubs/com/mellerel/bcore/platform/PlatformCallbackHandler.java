// Stand-in for the game host's extra-result listener (not available here): prints each result as
// one line and keeps it in CallBackListenerManager.lines.
package com.mellerel.bcore.platform;

import com.mellerel.framework.CallBackListenerManager;

public class PlatformCallbackHandler {
	private static final PlatformCallbackHandler INSTANCE = new PlatformCallbackHandler();

	public static PlatformCallbackHandler getInstance() {
		return INSTANCE;
	}

	/** data is an org.json.JSONObject, its String form, or null */
	public void callExtraResult(String name, int code, String msg, Object data) {
		CallBackListenerManager.report("callExtraResult name=" + name + " code=" + code + " msg=" + msg
				+ " data=" + data);
	}
}
