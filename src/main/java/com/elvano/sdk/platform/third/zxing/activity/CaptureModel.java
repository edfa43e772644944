/*
 * Shows a titled page with a hint, then reads the code and answers within the constructor, so the
 * page finishes before any user action.
 */
package com.elvano.sdk.platform.third.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 扫码页：识别出二维码后交回发起扫码的页面（result_type 1 与 result_string），取消时 result_type 2
 */
public class CaptureModel extends PageModule {

	public CaptureModel(SdkActivity activity, Intent intent) {
		this.activity = activity;
		PageLayout view = new PageLayout(activity, "扫一扫");
		view.addText("将二维码放入框内，即可自动扫描");
		activity.setContentView(view);
		answer(readCode());
	}

	/**
	 * 相机的替身：这里没有相机，二维码内容取自系统属性 qr.scan.text，未设置时视为取消扫描
	 */
	String readCode() {
		return System.getProperty("qr.scan.text");
	}

	void answer(String code) {
		Intent data = new Intent();
		// Null and empty both count as a cancel; for example, an unset property gives null, which
		// leads to result_type 2 and RESULT_CANCELED.
		if (TextUtils.isEmpty(code)) {
			data.putExtra("result_type", 2);
			activity.setResult(Activity.RESULT_CANCELED, data);
		} else {
			data.putExtra("result_type", 1);
			data.putExtra("result_string", code);
			activity.setResult(Activity.RESULT_OK, data);
		}
		// Finishing delivers the result intent to the activity that called startActivityForResult.
		activity.finish();
	}
}
