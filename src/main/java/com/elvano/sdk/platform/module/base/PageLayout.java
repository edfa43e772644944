/*
 * Builds a vertical page layout for SDK screens: a centered title first, then text, single-line
 * inputs and buttons stacked below it. Every size goes through size(), which scales a design value
 * by the base unit read once in the constructor. Each add method creates its view, styles it, and
 * passes it to the private add() for its width, top margin and height. It then returns the view so
 * the caller can keep it or wire it up.
 */
package com.elvano.sdk.platform.module.base;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DisplayUtil;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.constants.LayoutDimens;

/**
 * SDK 页面的竖排布局：标题、输入框、按钮，尺寸按屏幕基数缩放
 */
public class PageLayout extends LinearLayout {

	/**
	 * Base unit fetched once from DisplayUtil; final, so it stays fixed for the layout's life.
	 */
	private final int unit;

	public PageLayout(Context context, String title) {
		super(context);
		unit = DisplayUtil.getBaseSize(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Colors.colorWhite);
		int padding = size(LayoutDimens.paddingSmall);
		setPadding(padding, padding, padding, padding);
		// The title reuses addText, so it first gets the small size and dark color, then is
		// enlarged and centered.
		TextView titleView = addText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(LayoutDimens.textSizeMedium));
		titleView.setGravity(Gravity.CENTER);
	}

	/**
	 * 尺寸基数乘以设计值再除以 600，与 TitleBarView 相同
	 */
	public int size(int dimen) {
		// Multiplies before dividing so integer truncation happens only once; e.g. unit 1080 and
		// dimen 40 give 43200 / 600 = 72 pixels.
		return unit * dimen / 600;
	}

	private void add(View view, int height) {
		if (height != LayoutParams.WRAP_CONTENT) {
			// 固定行高：去掉控件默认的上下内边距，文字和提示才有一行的高度
			view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);
		}
		LayoutParams lp = new LayoutParams(size(LayoutDimens.contentWidth), height);
		lp.topMargin = size(LayoutDimens.marginSmall);
		addView(view, lp);
	}

	public TextView addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(Colors.colorDarkSlate);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(LayoutDimens.textSizeSmall));
		add(view, LayoutParams.WRAP_CONTENT);
		return view;
	}

	public EditText addInput(String hint, boolean password) {
		EditText view = new EditText(getContext());
		view.setHint(hint);
		view.setSingleLine(true);
		view.setTextColor(Colors.colorBlack);
		view.setHintTextColor(Colors.colorGray);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(LayoutDimens.textSizeSmall));
		if (password) {
			view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		add(view, size(LayoutDimens.rowHeight));
		return view;
	}

	public Button addButton(String text, OnClickListener listener) {
		Button view = new Button(getContext());
		view.setText(text);
		view.setTextColor(Colors.colorWhite);
		view.setBackgroundColor(Colors.colorOrange);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size(LayoutDimens.textSizeSmall));
		view.setOnClickListener(listener);
		add(view, size(LayoutDimens.buttonHeightSmall));
		return view;
	}
}
