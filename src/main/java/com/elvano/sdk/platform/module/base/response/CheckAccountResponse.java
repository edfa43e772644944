/*
 * Adds an AccountStatus object to the inherited status and description, so success is still judged
 * by BaseResponse.isSuccess.
 */
package com.elvano.sdk.platform.module.base.response;

import com.elvano.sdk.platform.module.base.AccountStatus;

/**
 * 账号检测接口返回：status 为 0 表示成功
 */
public class CheckAccountResponse extends BaseResponse {

	private AccountStatus accountStatus;

	public AccountStatus getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(AccountStatus accountStatus) {
		this.accountStatus = accountStatus;
	}
}
