/*
 * Runs the plugin's init against a local SDK server under Robolectric and checks the host
 * callbacks it records. setUp clears the SDK's self-typed static singletons, starts the server,
 * puts its origin in the sdk.server system property and fills the plugin's config map before
 * building an activity. Each test then drives the plugin and reads CallBackListenerManager.lines,
 * which waitForLines collects by idling the main looper. The tests cover a successful init, init
 * with the server stopped, and calls that answer without any init.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.core.SdkCore;
import com.elvano.sdk.server.SdkServer;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginImplInitTest {

	private SdkServer server;
	private Activity game;
	private PluginImpl plugin;

	@Before
	public void setUp() throws Exception {
		// the SDK's singletons outlive a test in Robolectric's sandbox: start each test uninitialised
		for (Class<?> c : new Class<?>[] {SdkCore.class, ConfigManager.class}) {
			for (Field f : c.getDeclaredFields()) {
				// Only fields whose type is the class itself are reset, so the other static state
				// of these classes is left as it is.
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		// Lines left over from an earlier test would otherwise shift the indexes the assertions
		// read.
		CallBackListenerManager.lines.clear();
		server = SdkServer.start();
		System.setProperty("sdk.server", server.getOrigin());
		Map<String, String> config = SdkConfig.getInstance().getMapByName(PluginImpl.class.getName());
		config.put("orientation", "1");
		config.put("appid", "20002");
		config.put("appkey", "test-key");
		config.put("enableguest", "true");
		config.put("deviceid", "0");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = PluginImpl.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private List<String> waitForLines(int count) throws InterruptedException {
		// Gives up after 5 s and returns whatever arrived, so a test that expects no lines, such
		// as the stopped-server case, still ends and its asserts decide.
		long end = System.currentTimeMillis() + 5000;
		while (CallBackListenerManager.lines.size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle delivers any callback posted just before the loop ended, and the copy
		// keeps later lines out of the list being asserted.
		shadowOf(Looper.getMainLooper()).idle();
		return new ArrayList<String>(CallBackListenerManager.lines);
	}

	@Test
	public void initFetchesConfigThenReportsSuccessAndVersion() throws Exception {
		plugin.init(game);
		List<String> lines = waitForLines(2);

		assertEquals("callPlatformInitResult code=1 msg=init success", lines.get(0));
		assertEquals("callCheckVersionResult code=1 type=102 msg=no check version", lines.get(1));
		assertTrue(SdkCore.getInstance().isInitialized());
		assertEquals("20002_0_0", ConfigManager.getInstance().getGameConfig().getChannel());
		// the config is the server's answer for this app
		assertTrue(ConfigManager.getInstance().getPrivacyConfig().getValue().endsWith("app_id=20002"));
		assertEquals(ConfigManager.getInstance().getUserAgreementConfig(), ConfigManager.getInstance().getTermsConfig());
	}

	@Test
	public void initWithoutServerLeavesSdkUninitialised() throws Exception {
		// With the server stopped the config fetch cannot succeed, so no init line arrives and
		// waitForLines(1) returns an empty list after its 5 s timeout.
		server.stop();
		plugin.init(game);
		List<String> lines = waitForLines(1);

		assertTrue(lines.isEmpty());
		assertFalse(SdkCore.getInstance().isInitialized());
		plugin.loginMode2(new GameData());
		assertEquals("未初始化", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Starts a server again so that tearDown's stop has one to stop.
		server = SdkServer.start();
	}

	@Test
	public void callsThatNeedNothingMoreAnswerAtOnce() throws Exception {
		// Neither call needs init or the server, so their lines are already recorded when the
		// asserts run, with no idling.
		plugin.exit(new GameData());
		plugin.callOtherFunction("unknownFunction", "p1");

		assertEquals(114, plugin.getLogoutType());
		assertTrue(plugin.isKG(null));
		assertEquals("callExitGameResult code=105 msg=", CallBackListenerManager.lines.get(0));
		assertEquals("callOtherFunctionResult name=unknownFunction code=1 msg=p1", CallBackListenerManager.lines.get(1));
	}
}
