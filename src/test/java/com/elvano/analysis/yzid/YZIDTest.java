/*
 * Robolectric tests of the yzid. Each test first clears the three singletons and fixes ANDROID_ID.
 * The first test checks that once the id is built it is kept in both shared preferences and a
 * file, and that either store, if cleared, is refilled from the other. The second test points the
 * SDK at a local SdkServer and checks that the device report arrives only once.
 */
package com.elvano.analysis.yzid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.elvano.analysis.yzid.callback.OnYZIDCallback;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.server.AnalyticsEndpoints;
import com.elvano.sdk.server.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YZIDTest {

	private Application app;
	private final List<String> ids = new ArrayList<String>();
	private final List<Boolean> onMainThread = new ArrayList<Boolean>();

	@Before
	public void setUp() {
		// Static instances survive between tests in one sandbox, so each test starts with none
		// built.
		YZIDFactory.instance = null;
		YZIDManager.instance = null;
		YZIDDeviceInfoReportHelper.instance = null;
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	/** Runs the main looper (and its clock) until count results or 5 s. */
	private static void waitUntil(List<?> list, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// Advances both the looper clock and real time, so delayed posts and background threads
		// both progress; after 5 s it returns even if the list is still short of count.
		while (list.size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private String getId() throws InterruptedException {
		int before = ids.size();
		YZIDManager.getInstance().getYZID(app, new OnYZIDCallback() {
			@Override
			public void callback(String yzId) {
				// Records the thread of each delivery so the first test can require that every
				// callback ran on the main looper.
				onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
				ids.add(yzId);
			}
		});
		waitUntil(ids, before + 1);
		return ids.get(ids.size() - 1);
	}

	@Test
	public void idIsBuiltOnceAndKeptAcrossCallsAndStores() throws Exception {
		// The file lives in an elvano directory under the sdcard path, named by the md5Decode32
		// result of a fixed key.
		File file = new File(YZIDFileUtils.getSdcardPath() + "/elvano/" + MD5Utils.md5Decode32("elvano_yzid"));
		String id = getId();
		assertTrue(id, id.matches("[0-9a-f]{32}"));
		assertEquals(id, JSONObject.parseObject(YZIDSharedPreferences.getString(app, "yzid", "")).getString("yzid"));
		assertTrue(file.isFile());
		assertEquals(id, getId());

		// another device id would build another yzid: what follows comes from the stores
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff000011112222");
		// After clearing, the file is the only store still holding the id, so the next getId must
		// read it from the file.
		app.getSharedPreferences("elvano_yzid", 0).edit().clear().commit();
		assertEquals(id, getId());
		assertTrue(YZIDSharedPreferences.getString(app, "yzid", "").contains(id));

		// Now only the prefs hold the id; the loop below gives the file up to 50 rounds to be
		// written back.
		assertTrue(file.delete());
		assertEquals(id, getId());
		for (int i = 0; i < 50 && !file.isFile(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(file.isFile());
		assertTrue(onMainThread.toString(), !onMainThread.contains(false));
	}

	@Test
	public void deviceReportIsSentOnceWithin12Hours() throws Exception {
		SdkServer server = SdkServer.start();
		// AnalyticsEndpoints.of then lists what the local server received at the deviceClient
		// endpoint; the loop polls for up to 8 s.
		System.setProperty("sdk.server", server.getOrigin());
		try {
			AnalyticsUtil.init(app);
			List<JSONObject> reports = new ArrayList<JSONObject>();
			long end = System.currentTimeMillis() + 8000;
			while (reports.isEmpty() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				Thread.sleep(20);
				reports = AnalyticsEndpoints.of("deviceClient");
			}
			assertEquals(1, reports.size());
			JSONObject content = JSONObject.parseObject(reports.get(0).getString("content"));
			assertEquals(YZIDManager.getInstance().getYZIDFromSp(app), content.getString("elvano_id"));
			assertEquals("a1b2c3d4e5f60718", content.getString("android_id"));
			assertEquals("collect_sdk_device_info", content.getString("tag"));
			assertEquals("9527", reports.get(0).getString("app_id"));

			// A second start within 12 hours must send nothing: after 30 rounds of 200 ms, the
			// server still holds one report.
			YZIDDeviceInfoReportHelper.getInstance().start(app);
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				Thread.sleep(10);
			}
			assertEquals(1, AnalyticsEndpoints.of("deviceClient").size());
		} finally {
			server.stop();
		}
	}
}
