/*
 * Reads values from the host app's manifest meta-data and packs them with a user's uuid and token
 * into a JSON object. Missing meta-data, a missing key or a failed package lookup all give an
 * empty string, never null.
 */
package com.mellerel.foryouzuoem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvano.sdk.platform.constants.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the game's ids from the game app's manifest meta-data and builds the login-check params.
 */
public class PluginBase {

	private static String getMetaData(Activity activity, String key) {
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// String.valueOf is used because meta-data values can come back as numbers; an
				// integer id reads back as its decimal text.
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getGameId(Activity activity) {
		return getMetaData(activity, AppConstants.gameIdKey);
	}

	public static String getOpId(Activity activity) {
		return getMetaData(activity, "opId");
	}

	public static JSONObject getLoginParamsJson(Activity activity, String uuid, String token) {
		JSONObject json = new JSONObject();
		// A JSONException is only printed, and the object is returned with whatever fields were
		// put before it.
		try {
			json.put("uuid", uuid);
			json.put(AppConstants.tokenKey, token);
			json.put(AppConstants.gameIdKey, getGameId(activity));
			json.put("opId", getOpId(activity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
