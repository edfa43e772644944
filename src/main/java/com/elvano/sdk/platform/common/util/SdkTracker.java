package com.elvano.sdk.platform.common.util;

import android.content.Context;

public class SdkTracker {
	private static final SdkTracker instance = new SdkTracker();

	public static SdkTracker getInstance() {
		return instance;
	}

	public void track(Context context) {
	}
}
