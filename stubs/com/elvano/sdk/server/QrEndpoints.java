// Part of the stand-in for the SDK's account server (see SdkServer): QR-code login. issue() stands for
// the computer's login page fetching a QR code to show; /qr/auth is a signed-in phone confirming it.
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class QrEndpoints {

	private static final Map<SdkServer, QrEndpoints> byServer = new WeakHashMap<SdkServer, QrEndpoints>();

	final SdkServer server;
	/** Login tickets shown as QR codes, with the uuid of the user who confirmed each ("" until then). */
	final Map<String, String> tickets = new HashMap<String, String>();

	QrEndpoints(SdkServer s) {
		this.server = s;
		synchronized (byServer) {
			byServer.put(s, this);
		}
		s.handle("/qr/auth", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				SdkServer.User u = server.sessions.get(p.get("sessionId"));
				if (u == null || !u.uuid.equals(p.get("uuid"))) {
					return SdkServer.reply(1, "登录已失效，请重新登录");
				}
				String ticket = p.get("qrcode");
				if (ticket == null || !"".equals(tickets.get(ticket))) {
					return SdkServer.reply(1, "二维码已失效，请刷新后重新扫描");
				}
				tickets.put(ticket, u.uuid);
				return SdkServer.reply(0, "电脑端登录成功");
			}
		});
	}

	static QrEndpoints of(SdkServer s) {
		synchronized (byServer) {
			return byServer.get(s);
		}
	}

	/** A new QR code's text as the computer's login page shows it: the ticket in Base64. */
	public static String issue(SdkServer s) {
		String ticket = UUID.randomUUID().toString().replace("-", "");
		synchronized (s) {
			of(s).tickets.put(ticket, "");
		}
		return Base64.getEncoder().encodeToString(ticket.getBytes(StandardCharsets.UTF_8));
	}

	/** The uuid of the user who confirmed the QR code, null while nobody has. */
	public static String confirmedBy(SdkServer s, String qr) {
		String ticket = new String(Base64.getDecoder().decode(qr), StandardCharsets.UTF_8);
		synchronized (s) {
			String uuid = of(s).tickets.get(ticket);
			return uuid == null || uuid.isEmpty() ? null : uuid;
		}
	}
}
