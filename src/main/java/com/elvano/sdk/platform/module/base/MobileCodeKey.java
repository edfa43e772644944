/*
 * Holds the key the server returns for a mobile number; CodeResponse inherits it.
 */
package com.elvano.sdk.platform.module.base;

/**
 * 短信验证通过后服务器给出的凭证
 */
public class MobileCodeKey {

	private String mobileCodeKey;

	public String getMobileCodeKey() {
		return mobileCodeKey;
	}

	public void setMobileCodeKey(String mobileCodeKey) {
		this.mobileCodeKey = mobileCodeKey;
	}
}
