/*
 * Holds the status of an account: whether it exists, whether a phone is bound and which number,
 * plus a type code.
 */
package com.elvano.sdk.platform.module.base;

/**
 * 账号状态：是否存在、是否已绑定手机、绑定的手机号、账号类型（0 为可注册）
 */
public class AccountStatus {

	/**
	 * True when the account already exists.
	 */
	private boolean exist;
	/**
	 * True when a phone is bound; it is read through hasBind().
	 */
	private boolean hasBind;
	private String mobile;
	/**
	 * 0 means the account can be registered.
	 */
	private int type;

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}

	public boolean hasBind() {
		return hasBind;
	}

	public void setHasBind(boolean hasBind) {
		this.hasBind = hasBind;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
