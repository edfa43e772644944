// Stand-in for the maker's base library image loader (not available here)
package com.elvano.android.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.elvano.android.framework.util.LogUtils;

import java.net.URL;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	/** loads the image off the UI thread and sets it on the main looper */
	public void display(final ImageView view, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = HttpUtils.readAll(new URL(HttpUtils.rewrite(url)).openStream());
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					LogUtils.e("image load failed " + url + " " + e);
				}
			}
		}).start();
	}
}
