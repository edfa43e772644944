/*
 * Dialog button handler that opens a fixed https address with an ACTION_VIEW intent, started from
 * the activity held by the given PayWebViewClient.
 */
package com.elvano.sdk.platform.module.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlipayInstallClickListener implements DialogInterface.OnClickListener {
	final PayWebViewClient client;

	AlipayInstallClickListener(PayWebViewClient instance) {
		client = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("https://d.alipay.com");
		client.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
