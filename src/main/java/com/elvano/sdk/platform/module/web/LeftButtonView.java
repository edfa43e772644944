package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 标题栏左侧的返回、关闭按钮
 */
public class LeftButtonView extends LinearLayout {

	public LeftButtonView(Context context) {
		super(context);
	}

	public void setBackClickListener(OnClickListener listener) {
	}

	public void setCloseClickListener(OnClickListener listener) {
	}

	public void setBackVisible(boolean visible) {
	}

	public void setCloseVisible(boolean visible) {
	}

	public boolean isBackShown() {
		return false;
	}
}
