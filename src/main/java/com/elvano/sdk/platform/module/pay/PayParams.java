/*
 * Holds the order string and the success address for one payment.
 */
package com.elvano.sdk.platform.module.pay;

/**
 * 支付宝支付参数：充值页面给出的订单串与支付成功后打开的地址
 */
public class PayParams {

	private final String orderInfo;
	private final String successUrl;

	public PayParams(String orderInfo, String successUrl) {
		this.orderInfo = orderInfo;
		this.successUrl = successUrl;
	}

	/**
	 * Callers get the order string from toString, not from a getter.
	 */
	public String getSuccessUrl() {
		return successUrl;
	}

	/**
	 * 交给支付宝客户端的订单串
	 */
	@Override
	public String toString() {
		return orderInfo;
	}
}
