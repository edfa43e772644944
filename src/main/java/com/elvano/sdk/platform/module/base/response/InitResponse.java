/*
 * ConfigCallback treats a null data list as a failed init, even when status is 0.
 */
package com.elvano.sdk.platform.module.base.response;

import java.util.List;

/**
 * 初始化接口返回：status 为 0 表示成功，data 为配置项
 */
public class InitResponse extends BaseResponse {

	private List<InitConfig> data;

	public List<InitConfig> getData() {
		return data;
	}

	public void setData(List<InitConfig> data) {
		this.data = data;
	}
}
