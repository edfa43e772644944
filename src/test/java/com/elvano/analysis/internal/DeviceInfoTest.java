/*
 * Robolectric tests of DeviceInfo's two JSON reports. The behavior report is checked field by
 * field against the sandboxed device. The network report is checked after a full getNetWorkConfig
 * run whose pings are pointed at loopback through a system property, and a second run then checks
 * which callbacks fire.
 */
package com.elvano.analysis.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvano.analysis.callback.OnNetConfigCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void toJsonBehaviorDataCarriesTheDeviceFacts() {
		// Parsed back so each field can be checked by name; the timestamp must lie within 60 s of
		// now, counted in seconds.
		JSONObject json = JSONObject.parseObject(DeviceInfo.getInstance().toJsonBehaviorData(app));

		assertEquals(app.getPackageName(), json.getString("package_name"));
		assertEquals(Build.VERSION.RELEASE, json.getString("os"));
		assertEquals(Build.MANUFACTURER, json.getString("factory"));
		// The resolution must be width*height without leading zeros: 320*470 passes, but 0*470
		// does not.
		assertTrue(json.getString("resolution").matches("[1-9][0-9]*\\*[1-9][0-9]*"));
		assertEquals(json.getString("language"), json.getString("language_device"));
		assertEquals(json.getString("version"), json.getString("game_version"));
		assertEquals("-1", json.getString("phone_number"));
		assertEquals("0", json.getString("jailbreak"));
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - json.getLongValue("timestamp")) < 60);
		assertEquals("collect_sdk_behavior_data", json.getString("tag"));
	}

	@Test
	public void netWorkConfigPingsOnlyTheLoopbackTarget() throws Exception {
		// Set before the run so the pings go to this target, while the host argument is still
		// reported as the host in ping_info.
		System.setProperty("analysis.ping.host", "127.0.0.1");
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicInteger firstRuns = new AtomicInteger();
		DeviceInfo.getInstance().getNetWorkConfig(app, "analytics.sdk.example", new OnNetConfigCallback() {
			@Override
			public void onResult() {
				firstRuns.incrementAndGet();
				done.countDown();
			}
		});
		// The callback may fire off the main thread, so the test blocks up to 20 s and then drains
		// the main looper for work posted there.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();

		JSONObject json = JSONObject.parseObject(DeviceInfo.getInstance().toJsonNetData(app));
		JSONArray ping = JSONArray.parseArray(json.getString("ping_info"));
		assertEquals("analytics.sdk.example", ping.getJSONObject(0).getString("host"));
		// Both of the first two ping entries must have targeted loopback and received 10 replies.
		for (int i = 0; i < 2; i++) {
			JSONObject data = JSONObject.parseObject(ping.getJSONObject(i).getString("data"));
			assertEquals("127.0.0.1", data.getString("target"));
			assertEquals(10, data.getIntValue("received"));
		}
		assertTrue(JSONObject.parseObject(json.getString("ip_info")).containsKey("lo"));
		assertEquals("collect_sdk_network_info", json.getString("tag"));

		// a later run tells only its own callback
		final CountDownLatch again = new CountDownLatch(1);
		DeviceInfo.getInstance().getNetWorkConfig(app, "analytics.sdk.example", new OnNetConfigCallback() {
			@Override
			public void onResult() {
				again.countDown();
			}
		});
		assertTrue(again.await(20, TimeUnit.SECONDS));
		// firstRuns stays at 1 once the second run has completed.
		assertEquals(1, firstRuns.get());
	}
}
