package com.elvano.sdk.platform.module.base;

/**
 * 防沉迷充值限制：is_forbid 为 1 时限制充值，forbid_status 为限制提示的序号
 */
public class FCMPayStatus {

	public int is_forbid;
	public int forbid_status;
}
