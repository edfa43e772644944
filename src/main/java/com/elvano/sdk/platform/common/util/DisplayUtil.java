/*
 * Gives a single size base for layouts: the screen's shorter side in pixels.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Static helpers only.
 */
public final class DisplayUtil {

	/**
	 * 界面尺寸基数：屏幕短边的像素数
	 */
	public static int getBaseSize(Context context) {
		// Uses the current resource display metrics, whose width and height swap when the device
		// rotates.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Taking the minimum keeps the result the same in both orientations. For example,
		// 1080x1920 and 1920x1080 both give 1080.
		return Math.min(dm.widthPixels, dm.heightPixels);
	}
}
