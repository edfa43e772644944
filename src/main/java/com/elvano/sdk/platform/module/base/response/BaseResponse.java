/*
 * Holds the status and description shared by the responses that extend it; isSuccess treats only
 * status 0 as success and every other value as failure.
 */
package com.elvano.sdk.platform.module.base.response;

/**
 * 接口返回的共同部分：status 为 0 表示成功，desc 为服务器的说明
 */
public class BaseResponse {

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
