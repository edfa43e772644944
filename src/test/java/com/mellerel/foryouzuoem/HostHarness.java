package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.core.SdkCore;
import com.elvano.sdk.server.SdkServer;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The game host's part for tests: server stand-in, SdkConfig, a game Activity, PluginImpl initialised
 * against the server. Subclasses drive the plug-in and the SDK's pages as the host and a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostHarness {

	protected SdkServer server;
	protected Activity game;
	protected PluginImpl plugin;
	protected Application app;
	private final List<ActivityController<SdkActivity>> pages = new ArrayList<ActivityController<SdkActivity>>();

	/** The SDK's singletons outlive a test in Robolectric's sandbox: each test starts from none. */
	protected static void resetSingletons(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	@Before
	public void startHost() throws Exception {
		resetSingletons(SdkCore.class, ConfigManager.class, UiManager.class, SdkManager.class);
		CallBackListenerManager.lines.clear();
		server = SdkServer.start();
		System.setProperty("sdk.server", server.getOrigin());
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Map<String, String> config = SdkConfig.getInstance().getMapByName(PluginImpl.class.getName());
		config.put("orientation", "1");
		config.put("appid", "20002");
		config.put("appkey", "test-key");
		config.put("enableguest", "true");
		config.put("deviceid", "0");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = PluginImpl.getInstance();
		plugin.init(game);
		waitFor("callPlatformInitResult code=1");
		CallBackListenerManager.lines.clear();
	}

	@After
	public void stopHost() {
		server.stop();
	}

	/** Runs the main looper until a host line starts with prefix (the SDK's requests come back on it). */
	protected String waitFor(String prefix) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			settle();
			synchronized (CallBackListenerManager.lines) {
				for (String line : CallBackListenerManager.lines) {
					if (line.startsWith(prefix)) {
						return line;
					}
				}
			}
			Thread.sleep(20);
		}
		fail("no host line " + prefix + " in " + CallBackListenerManager.lines);
		return null;
	}

	/** Lets pending requests come back. */
	protected void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			settle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper and destroys the pages that finished, as Android would. */
	protected void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		for (Iterator<ActivityController<SdkActivity>> it = pages.iterator(); it.hasNext();) {
			ActivityController<SdkActivity> page = it.next();
			if (page.get().isFinishing()) {
				page.pause().stop().destroy();
				it.remove();
			}
		}
	}

	/** The SDK page started last, created as Android would; null when none was started. */
	protected SdkActivity nextPage() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		settle();
		ActivityController<SdkActivity> page = Robolectric.buildActivity(SdkActivity.class, intent).setup();
		pages.add(page);
		return page.get();
	}

	protected static String model(SdkActivity page) {
		return page.getIntent().getStringExtra(SdkActivity.modelKey);
	}

	/** The view showing text (or hint), searched from the page's content. */
	protected static <T extends View> T find(Activity page, String text) {
		View found = find(page.getWindow().getDecorView(), text);
		assertNotNull("no view " + text, found);
		@SuppressWarnings("unchecked")
		T view = (T) found;
		return view;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
				|| (view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static void click(Activity page, String text) {
		find(page, text).performClick();
	}

	protected static void type(Activity page, String hint, String text) {
		EditText input = find(page, hint);
		input.setText(text);
	}

	/** The privacy agreement of the server's current version counts as agreed. */
	protected void agreePrivacy() {
		app.getSharedPreferences("yzsdk_config", 0).edit().putBoolean("isRead", true)
				.putString("privacyVersion", server.privacyVersion).commit();
	}

	/** A user registered on the server stand-in, as V4s/register would make it. */
	protected SdkServer.User register(String username, String password) {
		SdkServer.User u = new SdkServer.User();
		u.uuid = "uuid-" + username;
		u.username = username;
		u.password = CryptUtils.getMD5(password);
		u.type = 2;
		server.users.put(username, u);
		return u;
	}

	/** Signs a registered user in as the host and the user would; returns the host's login line. */
	protected String login(String username, String password) throws Exception {
		agreePrivacy();
		plugin.loginMode2(new GameData());
		SdkActivity select = nextPage();
		click(select, "账号登录");
		SdkActivity page = nextPage();
		type(page, "请输入账号或手机号", username);
		type(page, "请输入密码", password);
		click(page, "登录");
		return waitFor("callLoginResult");
	}
}
