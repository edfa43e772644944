package com.elvano.sdk.platform.module.pay;

/**
 * 支付宝支付参数
 */
public class PayParams {

	public String getSuccessUrl() {
		return null;
	}
}
