package com.elvano.sdk.platform.module.regist;

/**
 * 注册接口返回：status 为 0 表示成功；手机注册时服务器另给账号与初始密码
 */
public class RegistResponse {

	private int status;
	private String desc;
	private String username;
	private String password;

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
