/*
 * Copies a fixed set of payment fields out of a JSON object into a map.
 */
package com.elvano.sdk.platform.module.pay;

import com.elvano.sdk.platform.constants.AppConstants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付参数，交给安全插件
 */
public class WXPayParams {

	/**
	 * Only these seven keys are copied; any other keys in the JSON are ignored.
	 */
	private static final String[] KEYS = {AppConstants.appIdKey, AppConstants.partnerIdKey, AppConstants.prepayIdKey,
			AppConstants.packageKey, AppConstants.nonceStrKey, AppConstants.timestampKey, AppConstants.signKey};

	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * 取充值页面给出的 JSON 中的各项，缺少的为空串
	 */
	public WXPayParams(JSONObject json) {
		for (String key : KEYS) {
			values.put(key, json.optString(key));
		}
	}

	public Map<String, String> toMap() {
		// Returns a copy, so changes made by the caller don't reach this object.
		return new HashMap<String, String>(values);
	}
}
