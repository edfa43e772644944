/*
 * Describes one configuration item of the init response as a plain bean set field by field;
 * ConfigCallback hands the whole list to ConfigManager.
 */
package com.elvano.sdk.platform.module.base.response;

/**
 * 初始化接口下发的一项配置：name 为配置名，value 为内容（如协议地址），desc 为版本或说明
 */
public class InitConfig {

	private String name;
	private String value;
	private String desc;
	/**
	 * The three boolean flags stay false when never set, and adAuthenticate is read through
	 * adAuthenticate() rather than through an is-prefixed getter.
	 */
	private boolean chare;
	private boolean real;
	private boolean adAuthenticate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isChare() {
		return chare;
	}

	public void setChare(boolean chare) {
		this.chare = chare;
	}

	public boolean isReal() {
		return real;
	}

	public void setReal(boolean real) {
		this.real = real;
	}

	public boolean adAuthenticate() {
		return adAuthenticate;
	}

	public void setAdAuthenticate(boolean adAuthenticate) {
		this.adAuthenticate = adAuthenticate;
	}
}
