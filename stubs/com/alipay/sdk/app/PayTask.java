// Stand-in for the Alipay app's billing (not available here): answers unpaid (6001, cancelled by
// the user) unless a test has called setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** for tests: make the following payments succeed (true) or go unpaid (false) */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
