package com.elvano.sdk.platform.module.base.response;

import java.util.List;

/**
 * 初始化接口返回：status 为 0 表示成功，data 为配置项
 */
public class InitResponse {

	private int status;
	private String desc;
	private List<InitConfig> data;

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

	public List<InitConfig> getData() {
		return data;
	}

	public void setData(List<InitConfig> data) {
		this.data = data;
	}
}
