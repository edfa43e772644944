// Stand-in for the game server's login check (not available here): accepts the login and reports it
package com.elvano.su.platform.utils;

import com.mellerel.framework.CallBackListenerManager;

import org.json.JSONObject;

public class PluginTools {
	public static void loginVerify(String uuid, JSONObject params) {
		CallBackListenerManager.getInstance().callLoginResult("login success|" + uuid, 1);
	}
}
