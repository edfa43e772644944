// Stand-in for the game host's framework manager (not available here)
package com.mellerel.framework;

import android.app.Activity;

public class MelleRelManager {
	private static final MelleRelManager INSTANCE = new MelleRelManager();
	private Activity activity;

	public static MelleRelManager getInstance() {
		return INSTANCE;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
