package com.elvano.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.server.AnalyticsEndpoints;
import com.elvano.sdk.server.SdkServer;
import com.mellerel.foryouzuoem.PluginImpl;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * Does the game host's part only: starts the server stand-in, points the SDK's traffic at it,
 * fills SdkConfig for the plug-in, starts a plain game Activity and calls the plug-in.
 * The host stand-in prints each result line. Run with: mvn -q -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(HostExample.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void host() throws Exception {
		SdkServer server = SdkServer.start();
		System.setProperty("sdk.server", server.getOrigin());

		Application app = RuntimeEnvironment.getApplication();
		// the device's ANDROID_ID, which the SDK sends as its device id
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Bundle metaData = new Bundle();
		metaData.putString("gameId", "1001");
		metaData.putString("opId", "7");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

		Map<String, String> config = SdkConfig.getInstance().getMapByName(PluginImpl.class.getName());
		config.put("orientation", "0");
		config.put("appid", "10001");
		config.put("appkey", "example-app-key");
		config.put("enableguest", "true");
		config.put("deviceid", "0");

		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MelleRelManager.getInstance().setActivity(game);

		PluginImpl plugin = PluginImpl.getInstance();
		plugin.init(game);
		runLooper(3000);

		GameData gameData = new GameData();
		plugin.loginMode2(gameData);
		runLooper(1000);
		Intent page = shadowOf(app).getNextStartedActivity();
		if (page != null && page.getComponent() != null
				&& SdkActivity.class.getName().equals(page.getComponent().getClassName())) {
			System.out.println("SDK page opened: " + page.getStringExtra(SdkActivity.modelKey));
		} else {
			System.out.println("SDK page opened: none");
		}
		// the game enters a server; the device report goes out after its 2 s delay
		gameData.setServerId("s1");
		plugin.onEnterGame(gameData);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		runLooper(1000);
		for (JSONObject report : new ArrayList<JSONObject>(AnalyticsEndpoints.received)) {
			String content = report.getString("content");
			System.out.println("report server got: " + report.getString("event") + " "
					+ (content.length() > 110 ? content.substring(0, 110) + "..." : content));
		}
		server.stop();
	}

	/** Lets the SDK's requests come back and their callbacks run on the main thread. */
	private static void runLooper(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
