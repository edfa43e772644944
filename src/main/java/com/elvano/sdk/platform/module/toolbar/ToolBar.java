/*
 * Keeps one round orange button floating over a game activity's window by adding it to that
 * activity's DecorView at pixel margins. The button view is created on first use, and open moves
 * it if it is already attached. It is rebuilt when a different activity is given, and x and y are
 * remembered so show puts it back at the last place. hide, close and destroy all detach it; only
 * destroy also drops the view, so the next open builds a fresh one.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elvano.sdk.platform.common.util.DisplayUtil;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.constants.LayoutDimens;

/**
 * 游戏内悬浮工具栏：游戏窗口上的一个小圆形悬浮按钮，加在游戏 Activity 的 DecorView 上
 */
public class ToolBar {

	private View button;
	/**
	 * Last margins passed to open and reused by show; both start at 0, so a first show with no
	 * earlier open places the button at the top-left corner.
	 */
	private int x;
	private int y;

	/**
	 * 在上次的位置显示，已显示时不再添加
	 */
	public void show(Activity activity) {
		open(activity, x, y);
	}

	public void hide() {
		remove();
	}

	/**
	 * 在 (x, y) 像素处显示
	 */
	public void open(Activity activity, int x, int y) {
		if (activity == null) {
			return;
		}
		// A view stays bound to the activity that created it, so a button left from another
		// activity is detached and dropped before a new one is built.
		if (button != null && button.getContext() != activity) {
			destroy();
		}
		if (button == null) {
			button = createButton(activity);
		}
		this.x = x;
		this.y = y;
		// Scales the dimension constant by base size over 600, multiplying first so integer
		// division loses less; for example, base 900 and constant 80 give 900 * 80 / 600 = 120 px
		// square.
		int size = DisplayUtil.getBaseSize(activity) * LayoutDimens.avatarSize / 600;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
		lp.leftMargin = x;
		lp.topMargin = y;
		// When already attached, only the layout params are replaced, which moves the button
		// without adding it a second time.
		if (button.getParent() == null) {
			((ViewGroup) activity.getWindow().getDecorView()).addView(button, lp);
		} else {
			button.setLayoutParams(lp);
		}
	}

	public void close() {
		remove();
	}

	public void destroy() {
		remove();
		button = null;
	}

	/**
	 * 进入游戏时在游戏窗口上显示悬浮按钮
	 */
	public void showYmhy(Activity activity) {
		show(activity);
	}

	private void remove() {
		// Does nothing when the button was never built or is already detached, so calling hide or
		// close twice is harmless.
		if (button != null && button.getParent() != null) {
			((ViewGroup) button.getParent()).removeView(button);
		}
	}

	private static View createButton(Activity activity) {
		GradientDrawable ball = new GradientDrawable();
		ball.setShape(GradientDrawable.OVAL);
		ball.setColor(Colors.colorOrange);
		ball.setStroke((int) LayoutDimens.borderWidth, Colors.colorWhite);
		Button view = new Button(activity);
		view.setBackground(ball);
		view.setContentDescription("悬浮按钮");
		return view;
	}
}
