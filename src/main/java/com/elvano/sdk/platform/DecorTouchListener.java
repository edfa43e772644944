/*
 * A touch listener that closes the soft keyboard when a finger goes down on the view. It needs the
 * owning SdkActivity to look up the input method service.
 */
package com.elvano.sdk.platform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击页面空白处收起软键盘
 */
class DecorTouchListener implements View.OnTouchListener {

	final SdkActivity activity;

	DecorTouchListener(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so a drag or a lift does nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// Returning false leaves the touch unconsumed, so the view and its children still handle
		// it.
		return false;
	}
}
