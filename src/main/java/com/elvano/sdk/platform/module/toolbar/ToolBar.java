package com.elvano.sdk.platform.module.toolbar;

import android.app.Activity;

/**
 * 游戏内悬浮工具栏
 */
public class ToolBar {

	public void show(Activity activity) {
	}

	public void hide() {
	}

	public void open(Activity activity, int x, int y) {
	}

	public void close() {
	}

	public void destroy() {
	}

	public void showYmhy(Activity activity) {
	}
}
