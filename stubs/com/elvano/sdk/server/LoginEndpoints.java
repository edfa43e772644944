// Part of the stand-in for the SDK's account server (see SdkServer): registration, login, guest
// login and logout over the users and sessions SdkServer keeps in memory.
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

class LoginEndpoints {

	final SdkServer server;

	LoginEndpoints(SdkServer s) {
		this.server = s;
		s.page("/page/privacy", "隐私政策");
		s.page("/page/agreement", "用户服务协议");
		s.handle("/V4s/register", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return register(p);
			}
		});
		s.handle("/V4s/login", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				// the account by its user name or by the mobile bound to it
				SdkServer.User u = server.regist.byMobile(p.get("username"));
				if (u == null || u.guest || !u.password.equals(p.get("password"))) {
					return SdkServer.reply(1, "账号或密码错误");
				}
				return signIn(u);
			}
		});
		s.handle("/V4s/tLogin", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				String device = p.get("device_id");
				if (device == null || device.isEmpty()) {
					return SdkServer.reply(1, "缺少设备号");
				}
				String name = "游客" + Integer.toHexString(device.hashCode());
				SdkServer.User u = server.users.get(name);
				if (u == null) {
					u = newUser(name, "", 0);
					u.guest = true;
				}
				return signIn(u);
			}
		});
		s.handle("/V4s/logout", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				SdkServer.User u = server.sessions.get(p.get("sessionId"));
				if (u == null || !u.uuid.equals(p.get("uuid"))) {
					return SdkServer.reply(1, "未登录");
				}
				server.sessions.remove(u.sessionId);
				u.sessionId = null;
				return SdkServer.reply(0, "已退出登录");
			}
		});
	}

	SdkServer.User newUser(String username, String password, int type) {
		SdkServer.User u = new SdkServer.User();
		u.uuid = UUID.randomUUID().toString().replace("-", "");
		u.username = username;
		u.password = password;
		u.type = type;
		server.users.put(username, u);
		return u;
	}

	/** V4s/register: a free user name gets an account of the given type. */
	JSONObject register(Map<String, String> p) {
		String username = p.get("username");
		if (username == null || username.isEmpty()) {
			return SdkServer.reply(1, "账号不能为空");
		}
		if (server.users.containsKey(username)) {
			return SdkServer.reply(1, "账号已存在");
		}
		JSONObject refused = server.regist.refuseRegister(p);
		if (refused != null) {
			return refused;
		}
		String type = p.get("type");
		SdkServer.User u = newUser(username, p.get("password") == null ? "" : p.get("password"),
				type == null ? 2 : Integer.parseInt(type));
		JSONObject o = SdkServer.reply(0, "注册成功");
		o.put("uuid", u.uuid);
		server.regist.registered(u, p, o);
		return o;
	}

	/** A new session for the user, with what the SDK keeps of the account. */
	JSONObject signIn(SdkServer.User u) {
		if (u.sessionId != null) {
			server.sessions.remove(u.sessionId);
		}
		u.sessionId = UUID.randomUUID().toString();
		u.sessionKey = UUID.randomUUID().toString().replace("-", "");
		u.token = UUID.randomUUID().toString().replace("-", "");
		server.sessions.put(u.sessionId, u);
		JSONObject o = SdkServer.reply(0, "登录成功");
		o.put("uuid", u.uuid);
		o.put("username", u.username);
		o.put("sessionId", u.sessionId);
		o.put("sessionKey", u.sessionKey);
		o.put("token", u.token);
		o.put("sequence", u.sequence);
		o.put("type", u.type);
		o.put("guest", u.guest);
		return o;
	}
}
