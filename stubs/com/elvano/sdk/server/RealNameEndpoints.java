// Part of the stand-in for the SDK's servers (see SdkServer): real-name verification (V4s/chkRealName,
// setRealName, chkAdUser) and the anti-addiction server's account info and pay limits, each answer
// computed from the name and ID number kept for the signed-in account (found by its sessionId).
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

public class RealNameEndpoints {

	/** yuan paid this month by account uuid, for the monthly limits; the pay stand-in adds the orders it marks paid */
	public static final Map<String, Double> paidThisMonth = new HashMap<String, Double>();

	final SdkServer server;
	/** verified identities by account uuid: {name, ID number} */
	final Map<String, String[]> identities = new HashMap<String, String[]>();

	RealNameEndpoints(SdkServer s) {
		this.server = s;
		paidThisMonth.clear();
		s.handle("/V4s/chkRealName", new Endpoint() {
			JSONObject answer(SdkServer.User u, String[] id, Map<String, String> p) {
				JSONObject o = SdkServer.reply(0, "已实名认证");
				o.put("realName", id[0]);
				o.put("card", id[1]);
				return o;
			}
		});
		s.handle("/V4s/setRealName", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return setRealName(p);
			}
		});
		s.handle("/V4s/chkAdUser", new Endpoint() {
			JSONObject answer(SdkServer.User u, String[] id, Map<String, String> p) {
				JSONObject o = SdkServer.reply(0, "已实名认证");
				o.put("adult", age(id[1]) >= 18);
				return o;
			}
		});
		s.handle("/fcm/v2/get/info", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				SdkServer.User u = user(p);
				if (u == null) {
					return SdkServer.reply(1, "未登录");
				}
				String[] id = identities.get(u.uuid);
				int age = id == null ? 0 : age(id[1]);
				JSONObject status = new JSONObject();
				status.put("is_real", id == null ? 0 : 1);
				status.put("is_adult", age >= 18 ? 1 : 0);
				status.put("age", age);
				JSONArray data = new JSONArray();
				data.add(status);
				JSONObject o = SdkServer.reply(0, "ok");
				o.put("data", data);
				return o;
			}
		});
		s.handle("/payment/get/info", new Endpoint() {
			JSONObject answer(SdkServer.User u, String[] id, Map<String, String> p) {
				double amount;
				try {
					amount = Double.parseDouble(p.get("amount"));
				} catch (RuntimeException e) {
					return SdkServer.reply(1, "充值金额不正确");
				}
				int age = age(id[1]);
				Double paid = paidThisMonth.get(u.uuid);
				double month = (paid == null ? 0 : paid) + amount;
				int forbid = 0;
				if (age < 8) {
					forbid = 1;
				} else if (age < 16) {
					forbid = amount > 50 ? 2 : month > 200 ? 3 : 0;
				} else if (age < 18) {
					forbid = amount > 100 ? 4 : month > 400 ? 5 : 0;
				}
				JSONObject o = SdkServer.reply(0, "ok");
				o.put("is_forbid", forbid > 0 ? 1 : 0);
				o.put("forbid_status", forbid);
				return o;
			}
		});
	}

	/** An endpoint for a signed-in account with a verified identity; others get status 1 or 2. */
	abstract class Endpoint implements SdkServer.Endpoint {
		public JSONObject answer(Map<String, String> p) {
			SdkServer.User u = user(p);
			if (u == null) {
				return SdkServer.reply(1, "未登录");
			}
			String[] id = identities.get(u.uuid);
			return id == null ? SdkServer.reply(2, "未实名认证") : answer(u, id, p);
		}

		abstract JSONObject answer(SdkServer.User u, String[] id, Map<String, String> p);
	}

	/** the signed-in account the request's sessionId and uuid name, or null */
	SdkServer.User user(Map<String, String> p) {
		SdkServer.User u = server.sessions.get(p.get("sessionId"));
		return u != null && u.uuid.equals(p.get("uuid")) ? u : null;
	}

	/** V4s/setRealName: a non-empty name and an 18-character ID number with a valid past birth date. */
	JSONObject setRealName(Map<String, String> p) {
		SdkServer.User u = user(p);
		if (u == null) {
			return SdkServer.reply(1, "未登录");
		}
		if (identities.containsKey(u.uuid)) {
			return SdkServer.reply(1, "该账号已完成实名认证");
		}
		String name = p.get("realName");
		String card = p.get("card");
		if (name == null || name.trim().isEmpty()) {
			return SdkServer.reply(1, "姓名不能为空");
		}
		if (card == null || !card.matches("\\d{17}[\\dXx]") || age(card) < 0) {
			return SdkServer.reply(1, "身份证号码格式不正确");
		}
		identities.put(u.uuid, new String[] {name.trim(), card.toUpperCase()});
		JSONObject o = SdkServer.reply(0, "实名认证成功");
		o.put("realName", name.trim());
		o.put("card", card.toUpperCase());
		return o;
	}

	/** full years since the birth date in the ID number; -1 when the date doesn't parse or lies ahead */
	static int age(String card) {
		try {
			LocalDate birth = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
		} catch (DateTimeParseException e) {
			return -1;
		}
	}
}
