/*
 * Icon and text in one row, pinned to the right edge of a RelativeLayout title bar, with one click
 * listener shared by both. Visibility has two layers. setIcon and setButtonText record whether the
 * configuration wants each part shown. setButtonsVisible can only hide parts, because it ANDs its
 * arguments with those flags. So showing the buttons again after a page load never brings back a
 * part the configuration hides.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DisplayUtil;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.constants.LayoutDimens;

/**
 * 标题栏右侧的图标、文字按钮
 */
public class RightButtonView extends LinearLayout {

	private final ImageView iconView;
	private final TextView textView;
	/**
	 * 当前标题配置是否要显示图标、文字；页面加载中两者都暂时隐藏
	 */
	private boolean iconShown;
	private boolean textShown;

	public RightButtonView(Context context) {
		super(context);
		int unit = DisplayUtil.getBaseSize(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = unit * LayoutDimens.paddingSmall / 600;
		setPadding(padding, 0, padding, 0);
		iconView = new ImageView(context);
		int iconSize = unit * LayoutDimens.headerHeight / 600;
		// The icon is square, with its side taken from the header height constant, scaled by base
		// over 600.
		iconView.setLayoutParams(new LayoutParams(iconSize, iconSize));
		textView = new TextView(context);
		textView.setTextColor(Colors.colorWhite);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * LayoutDimens.textSizeMedium / 600);
		addView(iconView);
		addView(textView);
		// Both flags are still false here, so this hides both parts whatever arguments are passed.
		setButtonsVisible(false, false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		setLayoutParams(lp);
	}

	public void setIcon(Drawable icon, boolean show) {
		iconView.setImageDrawable(icon);
		iconShown = show;
		iconView.setVisibility(show ? VISIBLE : GONE);
	}

	public void setButtonClickListener(OnClickListener listener) {
		iconView.setOnClickListener(listener);
		textView.setOnClickListener(listener);
	}

	public void setButtonText(String text, boolean show) {
		textView.setText(text);
		textShown = show;
		textView.setVisibility(show ? VISIBLE : GONE);
	}

	public void setButtonsVisible(boolean iconVisible, boolean textVisible) {
		// For example, with iconShown false and textShown true, setButtonsVisible(true, true)
		// leaves the icon gone and shows only the text.
		iconView.setVisibility(iconVisible && iconShown ? VISIBLE : GONE);
		textView.setVisibility(textVisible && textShown ? VISIBLE : GONE);
	}

	/**
	 * Returns the icon view itself, so changes a caller makes apply straight to the displayed
	 * icon.
	 */
	public ImageView getIconView() {
		return iconView;
	}
}
