// Stand-in for the game host's result listener (not available here): prints each result as one
// line and keeps it in lines for tests.
package com.mellerel.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallBackListenerManager {
	public static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
	private static final CallBackListenerManager INSTANCE = new CallBackListenerManager();

	public static CallBackListenerManager getInstance() {
		return INSTANCE;
	}

	/** prints "name code=... msg=..." and appends it to lines */
	public static void report(String line) {
		System.out.println(line);
		lines.add(line);
	}

	public void callPlatformInitResult(String msg, int code) {
		report("callPlatformInitResult code=" + code + " msg=" + msg);
	}

	public void callCheckVersionResult(String msg, int code, int type) {
		report("callCheckVersionResult code=" + code + " type=" + type + " msg=" + msg);
	}

	public void callLoginResult(String msg, int code) {
		report("callLoginResult code=" + code + " msg=" + msg);
	}

	public void callLogoutResult(String msg, int code, int type) {
		report("callLogoutResult code=" + code + " type=" + type + " msg=" + msg);
	}

	public void callPayResult(String msg, int code) {
		report("callPayResult code=" + code + " msg=" + msg);
	}

	public void callGetOrderIdSuccessResult(String msg, int code, String orderId) {
		report("callGetOrderIdSuccessResult code=" + code + " orderId=" + orderId + " msg=" + msg);
	}

	public void callOtherFunctionResult(String name, String msg, int code) {
		report("callOtherFunctionResult name=" + name + " code=" + code + " msg=" + msg);
	}

	public void callExitGameResult(String msg, int code) {
		report("callExitGameResult code=" + code + " msg=" + msg);
	}
}
