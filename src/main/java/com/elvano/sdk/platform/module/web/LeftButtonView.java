/*
 * Horizontal pair of text buttons, back and close, placed at the left edge of a RelativeLayout
 * title bar and as tall as it. Text size and padding scale with base size over 600. Visibility is
 * changed only through the setters, and isBackShown reports what is actually visible.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DisplayUtil;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.constants.LayoutDimens;

/**
 * 标题栏左侧的返回、关闭按钮
 */
public class LeftButtonView extends LinearLayout {

	private final TextView backView;
	private final TextView closeView;

	public LeftButtonView(Context context) {
		super(context);
		int unit = DisplayUtil.getBaseSize(context);
		setOrientation(HORIZONTAL);
		backView = createButton(context, "返回", unit);
		closeView = createButton(context, "关闭", unit);
		// 首个页面开始加载前只显示关闭
		backView.setVisibility(GONE);
		addView(backView);
		addView(closeView);
		// ALIGN_PARENT_LEFT only takes effect when the parent is a RelativeLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		setLayoutParams(lp);
	}

	private TextView createButton(Context context, String text, int unit) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Colors.colorWhite);
		// Text size in pixels is base times constant over 600, so base 900 and constant 30 give 45
		// px.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * LayoutDimens.textSizeMedium / 600);
		view.setGravity(Gravity.CENTER);
		// Horizontal padding only, so the height still follows the parent.
		int padding = unit * LayoutDimens.paddingSmall / 600;
		view.setPadding(padding, 0, padding, 0);
		view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	public void setBackClickListener(OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	public void setCloseClickListener(OnClickListener listener) {
		closeView.setOnClickListener(listener);
	}

	public void setBackVisible(boolean visible) {
		backView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setCloseVisible(boolean visible) {
		closeView.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Reports the view's current visibility, not any configured setting.
	 */
	public boolean isBackShown() {
		return backView.getVisibility() == VISIBLE;
	}
}
