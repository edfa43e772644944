package com.elvano.sdk.platform.module.base.response;

/**
 * 账号升级接口返回：status 为 0 表示成功
 */
public class UpgradeResponse extends BaseResponse {

	/**
	 * 手机号已绑定其他账号
	 */
	public static final int STATUS_MOBILE_BOUND = 2;
}
