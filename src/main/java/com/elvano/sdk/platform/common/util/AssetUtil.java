/*
 * Loads PNG images bundled in the app's assets folder as drawables, returning null when the file
 * cannot be opened.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elvano.android.framework.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers only.
 */
public final class AssetUtil {

	/**
	 * 读取 assets 下的 png 图片
	 *
	 * @param path 不带扩展名的路径，如 yzsdk_icon/web_more
	 */
	public static Drawable getDrawable(Context context, String path) {
		// Declared outside the try so the finally block can close it.
		InputStream in = null;
		try {
			in = context.getAssets().open(path + ".png");
			// The path is also used as the drawable's source name.
			return Drawable.createFromResourceStream(context.getResources(), null, in, path);
		} catch (IOException e) {
			// A missing asset is logged and turned into a null result instead of an exception.
			LogUtils.e("asset not found: " + path);
			return null;
		} finally {
			// Closes the stream on every path, success or failure; a failed close is only printed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
