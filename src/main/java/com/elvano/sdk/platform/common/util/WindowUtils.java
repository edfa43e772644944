/*
 * Makes an SDK activity window fullscreen by hiding the status and navigation bars with system UI
 * flags.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.view.View;

/**
 * Static helpers only.
 */
public final class WindowUtils {

	/**
	 * SDK 页面与游戏一样全屏：隐藏状态栏和导航栏
	 */
	public static void applyWindowFlags(Activity activity) {
		// IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing the flags.
		// LAYOUT_STABLE keeps the content layout from shifting when the bars appear or hide.
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
