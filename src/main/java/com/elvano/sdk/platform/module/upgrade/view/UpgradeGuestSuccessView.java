/*
 * Shows the new account and a reminder; the enter-game click only calls the callback's onClose and
 * closes nothing itself.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 游客升级成功界面：显示新账号，进入游戏时关闭
 */
public class UpgradeGuestSuccessView extends PageLayout {

	public UpgradeGuestSuccessView(Context context, String account, final GuestSuccessCallback callback) {
		super(context, "升级成功");
		addText("您的账号：" + account);
		addText("请牢记账号与密码，以后可用它登录");
		addButton("进入游戏", new OnClickListener() {
			public void onClick(View v) {
				callback.onClose();
			}
		});
	}
}
