package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 标题栏右侧的图标、文字按钮
 */
public class RightButtonView extends LinearLayout {

	public RightButtonView(Context context) {
		super(context);
	}

	public void setIcon(Drawable icon, boolean show) {
	}

	public void setButtonClickListener(OnClickListener listener) {
	}

	public void setButtonText(String text, boolean show) {
	}

	public void setButtonsVisible(boolean iconVisible, boolean textVisible) {
	}

	public ImageView getIconView() {
		return null;
	}
}
