/*
 * Tests the floating toolbar the plugin puts on the game window, and QR login by scan. buttons
 * counts the views whose content description is the floating-button label, so each lifecycle call
 * can be checked by how many are shown. scan fakes the camera through the qr.scan.text system
 * property, starts the scan, builds the page it launched, and hands that page's result back to the
 * plugin as the host would.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.server.QrEndpoints;
import com.mellerel.framework.data.GameData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PluginImplToolbarQrTest extends HostHarness {

	@After
	public void clearScan() {
		// Clearing the property keeps a scanned text from reaching a later test's scan.
		System.clearProperty("qr.scan.text");
	}

	/** The floating buttons on the game window. */
	private ArrayList<View> buttons() {
		ArrayList<View> found = new ArrayList<View>();
		game.getWindow().getDecorView().findViewsWithText(found, "悬浮按钮", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found;
	}

	@Test
	public void toolbarFollowsGameWindow() throws Exception {
		// Resuming twice must not add a second button.
		plugin.onResumeGame(new GameData());
		plugin.onResumeGame(new GameData());
		assertEquals(1, buttons().size());
		plugin.onPauseGame(new GameData());
		assertEquals(0, buttons().size());

		Map<String, Object> at = new HashMap<String, Object>();
		at.put("x", 40);
		// x is given as an int and y as a string, and both must be read as pixel margins.
		at.put("y", "120");
		plugin.openGameFloatWindow(at);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) buttons().get(0).getLayoutParams();
		assertEquals(40, lp.leftMargin);
		assertEquals(120, lp.topMargin);
		plugin.closeGameFloatWindow(at);
		assertEquals(0, buttons().size());

		SdkManager.getInstance().enterGame(game);
		assertEquals(1, buttons().size());
		plugin.onExitGame(new GameData());
		assertEquals(0, buttons().size());
	}

	/** Scans text as the camera would read it (null: the user cancels) and hands the result on as the host does. */
	private void scan(String text) {
		// Without the property the page finds no text, which is how a cancelled scan is produced.
		if (text != null) {
			System.setProperty("qr.scan.text", text);
		}
		plugin.scanQRCode(new HashMap<String, Object>());
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(0x100, started.requestCode);
		// Taking the start off the application's list as well keeps nextPage from returning this
		// scan page later.
		shadowOf(app).getNextStartedActivity(); // the same start, also recorded there
		ShadowActivity page = shadowOf(Robolectric.buildActivity(SdkActivity.class, started.intent).setup().get());
		// The page's result code and intent are passed on unchanged, as a host would forward
		// onActivityResult.
		plugin.onActivityResult(started.requestCode, page.getResultCode(), page.getResultIntent(), new GameData());
	}

	@Test
	public void qrLoginConfirmedSignsInComputer() throws Exception {
		register("pcuser", "pw");
		login("pcuser", "pw");
		String qr = QrEndpoints.issue(server);
		scan(qr);
		SdkActivity confirm = nextPage();
		assertEquals(AppConstants.qrLoginModelClass, model(confirm));
		click(confirm, "确认登录");
		idle(300);

		assertEquals("电脑端登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("uuid-pcuser", QrEndpoints.confirmedBy(server, qr));

		// a QR code serves one login only
		scan(qr);
		click(nextPage(), "确认登录");
		idle(300);
		assertEquals("二维码已失效，请刷新后重新扫描", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledScanToastsFailure() throws Exception {
		scan(null);

		assertEquals("扫码失败，请重新扫描", ShadowToast.getTextOfLatestToast());
		assertNull(nextPage());
	}
}
