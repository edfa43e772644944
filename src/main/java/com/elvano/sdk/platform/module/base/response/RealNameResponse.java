/*
 * Public-field bean; AdultCheckCallback counts a user as adult only when isSuccess and adult are
 * both true.
 */
package com.elvano.sdk.platform.module.base.response;

/**
 * 实名查询、实名认证、成年查询接口返回：status 为 0 表示已实名（或认证成功），adult 为是否成年
 */
public class RealNameResponse {

	public int status;
	public String desc;
	public String realName;
	public String card;
	public boolean adult;

	public boolean isSuccess() {
		return status == 0;
	}
}
