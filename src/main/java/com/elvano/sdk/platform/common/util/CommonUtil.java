/*
 * Static helpers for reading manifest meta-data, identifying the device, signing request
 * parameters and checking password text. Signing adds a field named AppConstants.signKey. Its
 * value is the MD5 of all current body parameters, sorted and joined, followed by a key: the
 * game's appKey by default, or a caller-supplied key such as a session key.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.constants.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static helpers only.
 */
public final class CommonUtil {

	/**
	 * Returns "" instead of null when the package or the key is missing, so callers can use the
	 * result directly.
	 */
	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Both checks are needed: an app without any meta-data has a null bundle.
			if (info.metaData != null && info.metaData.get(key) != null) {
				// String.valueOf also covers numbers written as meta-data. For example, an integer
				// 1001 becomes "1001".
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Also reached when the package lookup throws, after the stack trace is printed.
		return "";
	}

	/**
	 * 推广渠道号，游戏包 manifest 的 meta-data "cpsId"
	 */
	public static String getCpsId(Context context) {
		return getMetaData(context, "cpsId");
	}

	/**
	 * 渠道号，游戏包 manifest 的 meta-data "channelId"
	 */
	public static String getChannelId(Context context) {
		return getMetaData(context, "channelId");
	}

	/**
	 * Settings.Secure.ANDROID_ID; this is the device_id sent by the login requests.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getOsName() {
		return "android";
	}

	/**
	 * 用游戏的 appKey 签名参数
	 */
	public static void signParams(RequestParams params) {
		// Requires the game config to be set, because its appKey is read here.
		signParams(params, ConfigManager.getInstance().getGameConfig().getAppKey());
	}

	public static void signParams(RequestParams params, String key) {
		// The signature is computed before it is added, so the sign field never covers itself. Any
		// parameter added after this call is not covered either.
		params.addBodyParameter(AppConstants.signKey, createTicket(params, key));
	}

	/**
	 * 签名：参数按名称排序拼成 a=1&b=2& 再接上密钥，取 MD5
	 */
	public static String createTicket(RequestParams params, String key) {
		// Only body parameters are signed; query or header values are not part of the ticket.
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> p : params.getBodyParams()) {
			// A null value becomes an empty string, so it signs as "name=&".
			pairs.add(p.getKey() + "=" + (p.getValue() == null ? "" : p.getValue()) + "&");
		}
		// Sorting the whole "name=value&" strings orders them by name, except where one name is a
		// prefix of another. For example, "a=2&" sorts before "ab=1&" because '=' is lower than
		// 'b'.
		Collections.sort(pairs);
		StringBuilder sb = new StringBuilder();
		for (String pair : pairs) {
			sb.append(pair);
		}
		// Example: params b=2 and a=1 with key "k" produce the MD5 of "a=1&b=2&k".
		return CryptUtils.getMD5(sb.append(key).toString());
	}

	/**
	 * 密码中不允许有空格和引号
	 */
	public static boolean containsIllegalChars(String text) {
		// Checks for a space, a single quote or a double quote; a null text throws.
		return text.contains(" ") || text.contains("'") || text.contains("\"");
	}
}
