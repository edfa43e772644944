/*
 * Bean for the login family of responses; it adds account identity and session fields to the
 * inherited status and description, and these should be read only after isSuccess.
 */
package com.elvano.sdk.platform.module.base.response;

/**
 * 登录、游客登录、退出登录接口返回：status 为 0 表示成功
 */
public class LoginResponse extends BaseResponse {

	private String uuid;
	private String username;
	private String sessionId;
	private String sessionKey;
	private String token;
	/**
	 * Numeric fields read as 0 and guest reads as false when never set, so a zero here cannot be
	 * told apart from an absent value.
	 */
	private int sequence;
	private int type;
	private boolean guest;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}
}
