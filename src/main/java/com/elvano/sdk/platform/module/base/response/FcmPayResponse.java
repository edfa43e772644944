/*
 * Extends FCMPayStatus, so one object carries both the request status and the limit fields.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.sdk.platform.module.base.FCMPayStatus;

/**
 * 充值限制接口返回：status 为 0 表示成功，限制信息见 FCMPayStatus
 */
public class FcmPayResponse extends FCMPayStatus {

	public int status;
	public String desc;
}
