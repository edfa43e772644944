/*
 * Reloads the client's last failing URL in its WebView; reloadErrorUrl posts it to the UI thread.
 */
package com.elvano.sdk.platform.module.web;

class ReloadRunnable implements Runnable {
	final PayWebViewClient webClient;

	ReloadRunnable(PayWebViewClient instance) {
		webClient = instance;
	}

	@Override
	public void run() {
		webClient.webView.loadUrl(webClient.errorUrl);
	}
}
