// Stand-in for the phone vendor's device-id service that hands out the OAID (a system service on
// the phones that have one). The device here (Robolectric's) has no such service: it answers no OAID.
package com.vendor.deviceid;

import android.content.Context;

public class IdService {
	/** the device's OAID, or null when the device has no id service */
	public static String getOaid(Context context) {
		return null;
	}
}
