/*
 * Mutable holder for an account's phone-binding state. It is built either all at once or empty and
 * then filled through setters.
 */
package com.elvano.sdk.platform.callback;

/**
 * 账号绑定手机的状态
 */
public class BindInfo {

	/**
	 * Account id the binding state belongs to.
	 */
	private String uuid;
	private String userName;
	/**
	 * True when the account has a bound phone.
	 */
	private boolean bind;

	/**
	 * Empty constructor for callers that fill the fields through the setters afterwards.
	 */
	public BindInfo() {
	}

	public BindInfo(String uuid, String userName, boolean bind) {
		this.uuid = uuid;
		this.userName = userName;
		this.bind = bind;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}
}
