/*
 * Uses public fields and has no isSuccess, so callers compare status with 0 themselves.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.sdk.platform.module.base.GuestModeFCMStatus;

import java.util.List;

/**
 * 防沉迷信息接口返回：status 为 0 表示成功
 */
public class FcmInfoResponse {

	public int status;
	public String desc;
	public List<GuestModeFCMStatus> data;
}
