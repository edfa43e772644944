/*
 * Base class for page modules hosted by SdkActivity. It supplies default lifecycle, key, result
 * and permission hooks that do nothing. Back handling is built in: a subclass that names a back
 * page is replaced by a new SdkActivity showing that page.
 */
package com.elvano.sdk.platform.module;

import android.content.Intent;
import android.view.KeyEvent;

import com.elvano.sdk.platform.SdkActivity;

/**
 * SdkActivity 承载的页面模块基类，子类以 (SdkActivity, Intent) 构造
 */
public abstract class PageModule {

	/**
	 * The hosting activity; it must be set before consumeBack runs.
	 */
	public SdkActivity activity;

	/**
	 * 返回时打开的页面类名，没有返回页时为 null
	 */
	protected String getBackModelName() {
		return null;
	}

	/**
	 * 返回键：有返回页时打开返回页并关闭本页
	 */
	public boolean consumeBack() {
		// Subclasses return the module class name of their back page.
		String back = getBackModelName();
		// Null or empty means there is no back page, and false lets the activity handle the back
		// key itself.
		if (back == null || back.length() == 0) {
			return false;
		}
		// The back page opens in a fresh SdkActivity identified by the modelKey extra.
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra(SdkActivity.modelKey, back);
		activity.startActivity(intent);
		// Closes the current page so that going back does not leave it on the stack.
		activity.finish();
		return true;
	}

	/**
	 * Return true to consume a key event; by default nothing is consumed.
	 */
	public boolean handleKeyEvent(KeyEvent event) {
		return false;
	}

	/**
	 * Empty by default; a page that starts activities for a result overrides this.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void restart() {
	}

	public void destroy() {
	}
}
