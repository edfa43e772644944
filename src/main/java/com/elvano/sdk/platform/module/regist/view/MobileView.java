package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * 手机注册界面
 */
public class MobileView extends LinearLayout {

	public MobileView(Context context) {
		super(context);
	}

	public void setMobile(String mobile) {
	}

	public void setAccountVisible(boolean visible) {
	}

	public void bindListener(Activity activity, MobileListener listener) {
	}

	public void setSubmitListener(MobileListener listener) {
	}
}
