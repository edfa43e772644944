/*
 * Holds the account identity handed to the game after a successful login. Both values are set once
 * in the constructor and no setters exist, so an instance never changes after it is built.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录成功后交给游戏的账号信息
 */
public class AuthInfo {

	/**
	 * Account id from the login response; the same value keys the local account row and the stored
	 * username mapping.
	 */
	private String uuid;
	/**
	 * Token from the login response, passed to the game as is.
	 */
	private String token;

	public AuthInfo(String uuid, String token) {
		this.uuid = uuid;
		this.token = token;
	}

	public String getUuid() {
		return uuid;
	}

	public String getToken() {
		return token;
	}
}
