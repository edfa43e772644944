package com.elvano.sdk.platform.module.base.response;

/**
 * 账号升级接口返回：status 为 0 表示成功
 */
public class UpgradeResponse {

	/**
	 * 手机号已绑定其他账号
	 */
	public static final int STATUS_MOBILE_BOUND = 2;

	private int status;
	private String desc;

	public boolean isSuccess() {
		return status == 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
