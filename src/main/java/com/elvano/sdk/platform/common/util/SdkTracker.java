/*
 * Sends the "YZSDK_Active" report, containing the SDK version and game channel, once per process.
 * The report goes out on the first call made after SdkCore reports that it is initialized.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.core.SdkCore;

/**
 * SDK 活跃上报：初始化完成后的第一次调用上报一次
 */
public class SdkTracker {
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static final SdkTracker instance = new SdkTracker();
	/**
	 * Stays false until a report is actually sent; it is never reset.
	 */
	private boolean tracked;

	public static SdkTracker getInstance() {
		return instance;
	}

	/**
	 * Synchronized so that two concurrent first calls cannot both report.
	 */
	public synchronized void track(Context context) {
		// Calls made before initialization do nothing and leave tracked false, so a later call can
		// still report.
		if (!tracked && SdkCore.getInstance().isInitialized()) {
			// Set before reporting, so the event is not sent again even if the report call throws.
			tracked = true;
			// Reads the game config directly, so it must be set by the time initialization has
			// completed.
			AnalyticsUtil.report("YZSDK_Active", AnalyticsUtil.fields("sdk_version", ConfigManager.getInstance().getVersion(),
					"channel", ConfigManager.getInstance().getGameConfig().getChannel()));
		}
	}
}
