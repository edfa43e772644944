/*
 * Fixed prompt for guest accounts with an upgrade button and a close button, each handled by a
 * listener given this model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 游客升级提示页面
 */
public class UpgradeGuestTipsModel extends PageModule {

	public UpgradeGuestTipsModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "游客账号");
		view.addText("您正在使用游客账号，游戏数据可能丢失，升级账号可保护游戏数据");
		view.addButton("立即升级", new UpgradeGuestTipsUpgradeClickListener(this));
		view.addButton("关闭", new UpgradeGuestTipsCloseListener(this));
		activity.setContentView(view);
	}
}
