/*
 * Defines how a guest anti-addiction status query reports a success flag and the list of statuses
 * returned.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.module.base.GuestModeFCMStatus;

import java.util.List;

/**
 * 游客防沉迷信息查询结果回调
 */
public interface OnGuestModeFCMResultListener {

	void onResult(boolean success, List<GuestModeFCMStatus> result);
}
