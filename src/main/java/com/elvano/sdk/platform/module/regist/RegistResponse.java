/*
 * Registration reply that adds an account name and password to the base response fields.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.module.base.response.BaseResponse;

/**
 * 注册接口返回：status 为 0 表示成功；手机注册时服务器另给账号与初始密码
 */
public class RegistResponse extends BaseResponse {

	/**
	 * Both fields stay null until their setters are called.
	 */
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
