/*
 * Plain holder for the game's integration settings. Fields stay null, 0 or false until their
 * setters are called.
 */
package com.elvano.sdk.platform.config;

/**
 * 游戏接入配置
 */
public class GameConfig {

	/**
	 * Sent as the appId with every analytics report.
	 */
	private String appId;
	/**
	 * Default signing key used by CommonUtil.signParams.
	 */
	private String appKey;
	private String gameId;
	private String opId;
	/**
	 * Stored as given; nothing shown here interprets the number.
	 */
	private int orientation;
	/**
	 * Sent as channel_id in login requests and in the active report.
	 */
	private String channel;
	private String serverId;
	private String serverName;
	private String roleName;
	/**
	 * Stored flag; nothing shown here reads it.
	 */
	private boolean enableGuest;
	private boolean enableDevice;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getOpId() {
		return opId;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public boolean isEnableGuest() {
		return enableGuest;
	}

	public void setEnableGuest(boolean enableGuest) {
		this.enableGuest = enableGuest;
	}

	public boolean isEnableDevice() {
		return enableDevice;
	}

	public void setEnableDevice(boolean enableDevice) {
		this.enableDevice = enableDevice;
	}
}
