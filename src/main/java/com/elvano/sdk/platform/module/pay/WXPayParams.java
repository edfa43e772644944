package com.elvano.sdk.platform.module.pay;

import java.util.Map;

/**
 * 微信支付参数
 */
public class WXPayParams {

	public Map<String, String> toMap() {
		return null;
	}
}
