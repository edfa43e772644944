package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 更换绑定手机界面，按步骤切换显示
 */
public class ReBindMobileView extends LinearLayout {

	public ReBindMobileView(Context context) {
		super(context);
	}

	public void setStep(int step) {
	}
}
