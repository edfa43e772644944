package com.elvano.sdk.platform.module.base;

/**
 * 游客模式下账号的防沉迷信息
 */
public class GuestModeFCMStatus {
}
