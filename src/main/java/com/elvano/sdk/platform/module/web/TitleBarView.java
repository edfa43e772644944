/*
 * Builds the title bar in code: a left button group for back and close, a centered title, a right
 * button group and a bottom divider. All sizes are taken from DisplayUtil's base size and given in
 * 600ths of it, so each view scales with that base. The public setters only forward to the left or
 * right button views, which WebLayout calls on behalf of PayWebViewClient.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DisplayUtil;
import com.elvano.sdk.platform.constants.Colors;

public class TitleBarView extends RelativeLayout {

	/**
	 * createTitleText and createDivider read this value, so initLayout sets it before building any
	 * child.
	 */
	private int unit;
	private LeftButtonView leftButtonView;
	private TextView titleText;
	private RightButtonView rightButtonView;

	public TitleBarView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		unit = DisplayUtil.getBaseSize(context);

		leftButtonView = new LeftButtonView(context);
		titleText = createTitleText(context);
		rightButtonView = createRightButton(context);
		View divider = createDivider(context);
		addView(leftButtonView);
		addView(titleText);
		addView(rightButtonView);
		addView(divider);

		// The height is 88/600 of the base; e.g. a base of 1200 px gives 105600 / 600 = 176 px.
		// Multiplying before dividing keeps the integer math from truncating early.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, unit * 88 / 600));
		setBackgroundColor(Colors.colorOrange);
	}

	private View createDivider(Context context) {
		View divider = new View(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, unit * 1 / 600);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divider.setLayoutParams(lp);
		divider.setBackgroundColor(Colors.colorCoolGray);
		return divider;
	}

	public LeftButtonView createLeftButton(Context context) {
		return new LeftButtonView(context);
	}

	public void setRightIcon(Drawable icon, boolean show) {
		rightButtonView.setIcon(icon, show);
	}

	public void setRightClickListener(OnClickListener rightListener) {
		rightButtonView.setButtonClickListener(rightListener);
	}

	public void setButtonClickListeners(OnClickListener backListener, OnClickListener closeListener) {
		leftButtonView.setBackClickListener(backListener);
		leftButtonView.setCloseClickListener(closeListener);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setRightButtonText(String text, boolean show) {
		rightButtonView.setButtonText(text, show);
	}

	public void setBackButtonVisible(boolean visible) {
		leftButtonView.setBackVisible(visible);
	}

	public void setRightButtonsShown(boolean iconVisible, boolean textVisible) {
		rightButtonView.setButtonsVisible(iconVisible, textVisible);
	}

	public boolean isBackButtonShown() {
		return leftButtonView.isBackShown();
	}

	public ImageView getRightIcon() {
		return rightButtonView.getIconView();
	}

	public TextView createTitleText(Context context) {
		TextView titleText = new TextView(context);
		// The size in pixels is 36/600 of the base, e.g. 72 px for a base of 1200.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 36 / 600);
		titleText.setTextColor(Colors.colorWhite);
		// Default text, shown until setTitle replaces it.
		titleText.setText("示例科技");
		titleText.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleText.setLayoutParams(lp);
		return titleText;
	}

	public void setBarColor(String headBgColor) {
		try {
			// If parsing throws, for example on a malformed string, the exception is swallowed and
			// the bar keeps its previous color.
			setBackgroundColor(Color.parseColor(headBgColor));
		} catch (Exception e) {
		}
	}

	public void setCloseButtonVisible(boolean visible) {
		leftButtonView.setCloseVisible(visible);
	}

	public RightButtonView createRightButton(Context context) {
		return new RightButtonView(context);
	}

}
