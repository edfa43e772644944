/*
 * Bean for one local account row, written and read by the database framework. UiManager fills it
 * from the login response, and the stored row is matched by uuid.
 */
package com.elvano.sdk.platform.module.base;

/**
 * 本地账号表的一行，字段名即列名，id 为主键
 */
public class Accounts {

	/**
	 * Primary key. It stays 0 on new objects, and an update needs the id of the existing row.
	 */
	private int id;
	private String uuid;
	private String username;
	/**
	 * Holds the MD5 hash of the password, or "" for guest logins.
	 */
	private String password;
	private String sessionId;
	private String sessionKey;
	/**
	 * Copied from the login response as is.
	 */
	private int sequence;
	private int type;
	private boolean guest;
	/**
	 * Epoch milliseconds of the last login, set when the login response is handled.
	 */
	private long login_time;

	public Accounts() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public long getLogin_time() {
		return login_time;
	}

	public void setLogin_time(long login_time) {
		this.login_time = login_time;
	}
}
