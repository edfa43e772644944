/*
 * Checks that entering the game with an empty server id sends no analytics report, while entering
 * with id s7 sends exactly one enterGame report.
 */
package com.mellerel.foryouzuoem;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.elvano.sdk.server.AnalyticsEndpoints;
import com.mellerel.framework.data.GameData;

import org.junit.Test;

import java.util.List;

public class PluginImplEventsTest extends HostHarness {

	@Test
	public void enterGameReportsServerIdAndSendsNothingWithoutOne() throws Exception {
		GameData data = new GameData();
		data.setServerId("");
		plugin.onEnterGame(data);
		data.setServerId("s7");
		plugin.onEnterGame(data);
		// Waits up to 100 × 50 ms for a report, then idles 300 ms more so that a late second
		// report would still be counted.
		for (int i = 0; i < 100 && AnalyticsEndpoints.of("enterGame").isEmpty(); i++) {
			idle(50);
		}
		idle(300);

		List<JSONObject> reports = AnalyticsEndpoints.of("enterGame");
		assertEquals(1, reports.size());
		assertEquals("20002", reports.get(0).getString("app_id"));
		assertEquals("s7", JSONObject.parseObject(reports.get(0).getString("content")).getString("server_id"));
		assertEquals(app.getPackageName(), JSONObject.parseObject(reports.get(0).getString("device")).getString("package_name"));
	}
}
