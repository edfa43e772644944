/*
 * Finishes the activity of whatever page module it was built with; both the no-code tip page and
 * the protect tips page use it.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.module.PageModule;

/**
 * 关闭提示页面
 */
class PageCloseClickListener implements View.OnClickListener {

	final PageModule model;

	PageCloseClickListener(PageModule model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.activity.finish();
	}
}
