/*
 * First step of changing the bound mobile: the inherited send-code page verifies the current
 * mobile. With the code key it gets, this page opens the rebind page, keeping the same type, and
 * then finishes itself.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

/**
 * 更换绑定手机第一步：验证原手机，通过后输入新手机
 */
public class ChangeMobileModel extends SendCodeModel {

	final int type;

	public ChangeMobileModel(SdkActivity activity, Intent intent) {
		// The intent's type extra, 0 when absent, goes both to the base class and to the type
		// field that is forwarded to the rebind page.
		super(activity, intent, intent.getIntExtra(AppConstants.typeKey, 0), "返回上一级", "rechangeveri", 1, "取消更换",
				"closechangeveri");
		type = intent.getIntExtra(AppConstants.typeKey, 0);
	}

	@Override
	public void submitCode(MobileCodeKey mobileCodeKey) {
		UpgradeManager.getInstance().openReBindMobile(activity, mobile, mobileCodeKey.getMobileCodeKey(), type);
		activity.finish();
	}
}
