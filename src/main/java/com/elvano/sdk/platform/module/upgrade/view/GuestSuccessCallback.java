/*
 * Single hook the guest success view calls when its enter-game button is clicked.
 */
package com.elvano.sdk.platform.module.upgrade.view;

/**
 * 游客升级成功页关闭回调
 */
public abstract class GuestSuccessCallback {

	public abstract void onClose();
}
