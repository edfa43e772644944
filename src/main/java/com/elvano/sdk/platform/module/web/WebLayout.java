/*
 * Builds the pay page layout: a title bar, a WebView placed below it, and a centered animated
 * loading indicator. The WebView's BELOW rule refers to the title bar through titleBarId, which
 * initViews gives to the bar. The other public methods forward to the title bar or the progress
 * bar, so PayWebViewClient drives the whole screen through this one view.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.util.AssetUtil;

public class WebLayout extends RelativeLayout {

	/**
	 * This id ties the WebView's BELOW rule to the title bar, so it must stay distinct from the
	 * ids of other children.
	 */
	private final int titleBarId = 1;
	private WebView webView;
	private TitleBarView titleBar;
	private ProgressBar progressBar;

	public WebLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		titleBar = createTitleBar(context);
		titleBar.setId(titleBarId);

		webView = createWebView(context);
		progressBar = createProgressBar(context);
		addView(titleBar);
		addView(webView);
		// Added last so the indicator draws above the WebView.
		addView(progressBar);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ImageView getRightIcon() {
		return titleBar.getRightIcon();
	}

	public TitleBarView createTitleBar(Context context) {
		return new TitleBarView(context);
	}

	public void setRightIcon(Drawable icon, boolean show) {
		titleBar.setRightIcon(icon, show);
	}

	public void setRightClickListener(OnClickListener listener) {
		titleBar.setRightClickListener(listener);
	}

	public void setTitleClickListeners(OnClickListener backListener, OnClickListener closeListener) {
		titleBar.setButtonClickListeners(backListener, closeListener);
	}

	public void setTitleText(String title) {
		titleBar.setTitle(title);
	}

	public void setRightText(String text, boolean show) {
		titleBar.setRightButtonText(text, show);
	}

	public void setProgressVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Back and close visibility are set together; PayWebViewClient passes the pair chosen from the
	 * left button style.
	 */
	public void setTitleButtonsVisible(boolean backVisible, boolean closeVisible) {
		titleBar.setBackButtonVisible(backVisible);
		titleBar.setCloseButtonVisible(closeVisible);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public WebView createWebView(Context context) {
		WebView webView = new WebView(context);
		// The BELOW rule keeps the page under the title bar.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, titleBarId);
		webView.setLayoutParams(lp);
		return webView;
	}

	public void setTitleBarColor(String headBgColor) {
		titleBar.setBarColor(headBgColor);
	}

	public void setTitleBarVisible(boolean visible) {
		// With the bar GONE, RelativeLayout resolves the WebView's BELOW rule past it, so the page
		// fills from the top.
		titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRightButtonsVisible(boolean iconVisible, boolean textVisible) {
		titleBar.setRightButtonsShown(iconVisible, textVisible);
	}

	public boolean isBackShown() {
		return titleBar.isBackButtonShown();
	}

	public WebView getWebView() {
		return webView;
	}

	public ProgressBar createProgressBar(Context context) {
		ProgressBar progressBar = new ProgressBar(context);
		// Indeterminate mode makes the bar show the frame animation set below rather than a fill
		// level.
		progressBar.setIndeterminate(true);
		AnimationDrawable ad = new AnimationDrawable();
		// Six looping frames of 100 ms each make a 600 ms cycle.
		ad.setOneShot(false);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading11"), 100);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading12"), 100);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading13"), 100);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading14"), 100);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading15"), 100);
		ad.addFrame(AssetUtil.getDrawable(context, "yzsdk_icon/loading16"), 100);

		progressBar.setIndeterminateDrawable(ad);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(lp);
		return progressBar;
	}

}
