package com.elvano.sdk.platform.module.base;

/**
 * 游客模式下账号的防沉迷信息：is_real 为 1 表示已实名，is_adult 为 1 表示已成年，age 为实名信息的年龄
 */
public class GuestModeFCMStatus {

	public int is_real;
	public int is_adult;
	public int age;
}
