// Stand-in for the analytics report server (analytics.sdk.example): takes each event report and
// keeps it in memory, in the order received, for tests and the example to read.
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsEndpoints {

	/** the reports of the latest server started: event, app_id, yzid, content, device */
	public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());

	AnalyticsEndpoints(SdkServer server) {
		received.clear();
		server.handle("/v1/event/report", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				String event = p.get("event");
				if (event == null || event.isEmpty()) {
					return SdkServer.reply(1, "缺少 event");
				}
				received.add(new JSONObject(new LinkedHashMap<String, Object>(p)));
				return SdkServer.reply(0, "ok");
			}
		});
	}

	/** the received reports of one event, in order */
	public static List<JSONObject> of(String event) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		synchronized (received) {
			for (JSONObject r : received) {
				if (event.equals(r.getString("event"))) {
					list.add(r);
				}
			}
		}
		return list;
	}
}
