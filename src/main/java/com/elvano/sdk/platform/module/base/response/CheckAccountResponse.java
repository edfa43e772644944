package com.elvano.sdk.platform.module.base.response;

import com.elvano.sdk.platform.module.base.AccountStatus;

/**
 * 账号检测接口返回：status 为 0 表示成功
 */
public class CheckAccountResponse {

	private int status;
	private String desc;
	private AccountStatus accountStatus;

	public boolean isSuccess() {
		return status == 0;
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

	public AccountStatus getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(AccountStatus accountStatus) {
		this.accountStatus = accountStatus;
	}
}
