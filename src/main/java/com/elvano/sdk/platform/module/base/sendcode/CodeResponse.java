/*
 * Adds status and description to the inherited key, so one object serves both sending and
 * checking; CheckCodeCallback passes the whole response to submitCode as a MobileCodeKey.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import com.elvano.sdk.platform.module.base.MobileCodeKey;

/**
 * 发送与校验短信验证码接口的返回：status 为 0 表示成功，带上该手机的验证凭证
 */
public class CodeResponse extends MobileCodeKey {

	private int status;
	private String desc;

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
}
