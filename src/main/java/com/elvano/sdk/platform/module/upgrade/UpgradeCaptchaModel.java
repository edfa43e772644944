/*
 * SMS verification step shared by guest upgrade and mobile binding; the type defaults to 1 here.
 * Once a code key is got, the static upgradeType picks the request. Type 1 sends changeAccount
 * with the password kept in UpgradeMobileModel; any other value sends bindMobile. Going back
 * returns to the mobile page with the entered mobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.sendcode.SendCodeModel;

/**
 * 升级、绑定手机的短信验证页面：游客升级为手机账号，其他账号绑定手机
 */
public class UpgradeCaptchaModel extends SendCodeModel {

	public UpgradeCaptchaModel(SdkActivity activity, Intent intent) {
		super(activity, intent, intent.getIntExtra(AppConstants.typeKey, 1), "返回上一级", "reupveri", 2, "取消短信验证",
				"closeupveri");
	}

	@Override
	protected String getBackModelName() {
		return AppConstants.upgradeMobileModelClass;
	}

	@Override
	protected Intent createMobileIntent() {
		// Carries the entered mobile back so UpgradeMobileModel can prefill its input from the
		// mobile extra.
		Intent intent = new Intent();
		intent.putExtra(AppConstants.mobileKey, mobile);
		return intent;
	}

	@Override
	public void submitCode(MobileCodeKey mobileCodeKey) {
		// Reads the static upgradeType set before this page opened, not this page's intent extra.
		if (UpgradeManager.upgradeType == 1) {
			UpgradeManager.getInstance().changeAccount(activity, mobile, UpgradeMobileModel.password,
					mobileCodeKey.getMobileCodeKey(), 10, true);
		} else {
			UpgradeManager.getInstance().bindMobile(activity, mobile, mobileCodeKey.getMobileCodeKey());
		}
	}
}
