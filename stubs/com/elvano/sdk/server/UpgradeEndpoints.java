// Part of the stand-in for the SDK's account server (see SdkServer): a signed-in account's upgrade
// (a guest or any account gets a new user name and password), binding a mobile and changing the bound
// mobile, over SdkServer's users and sessions and the SMS codes RegistEndpoints sent.
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class UpgradeEndpoints {

	/** The mobile already belongs to another account (UpgradeResponse.STATUS_MOBILE_BOUND). */
	static final int MOBILE_BOUND = 2;

	final SdkServer server;

	UpgradeEndpoints(SdkServer s) {
		this.server = s;
		s.handle("/V4s/changeAccount", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return changeAccount(p);
			}
		});
		s.handle("/V4s/bindMobile", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				SdkServer.User u = session(p);
				String mobile = p.get("mobile");
				JSONObject refused = u == null ? SdkServer.reply(1, "登录已失效，请重新登录") : refuse(u, p, mobile);
				if (refused != null) {
					return refused;
				}
				u.mobile = mobile;
				return SdkServer.reply(0, "绑定成功");
			}
		});
		s.handle("/V4s/changeMobile", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				SdkServer.User u = session(p);
				String mobile = p.get("mobile");
				if (u == null || u.mobile == null) {
					return SdkServer.reply(1, u == null ? "登录已失效，请重新登录" : "账号未绑定手机");
				}
				RegistEndpoints.Code c = server.regist.codes.get(p.get("mobile_code_key"));
				if (c == null || !c.mobile.equals(mobile) || !c.code.equals(p.get("code"))) {
					return SdkServer.reply(3, "验证码错误");
				}
				if (taken(u, mobile)) {
					return SdkServer.reply(MOBILE_BOUND, "该手机号已绑定其他账号");
				}
				c.checked = true;
				u.mobile = mobile;
				u.sequence++;
				return SdkServer.reply(0, "更换成功");
			}
		});
	}

	/** The signed-in user the request's sessionId and uuid name, or null. */
	SdkServer.User session(Map<String, String> p) {
		SdkServer.User u = server.sessions.get(p.get("sessionId"));
		return u != null && u.uuid.equals(p.get("uuid")) ? u : null;
	}

	boolean taken(SdkServer.User u, String mobile) {
		SdkServer.User holder = server.regist.byMobile(mobile);
		return holder != null && holder != u;
	}

	/**
	 * What a change of u must refuse: a sequence other than the next one, and for a mobile a
	 * mobile_code_key whose code for it was not checked, or a mobile another account holds. On none,
	 * the sequence is taken and null returned.
	 */
	JSONObject refuse(SdkServer.User u, Map<String, String> p, String mobile) {
		if (!String.valueOf(u.sequence + 1).equals(p.get("sequence"))) {
			return SdkServer.reply(1, "账号信息已变更，请重新登录");
		}
		if (mobile != null) {
			RegistEndpoints.Code c = server.regist.codes.get(p.get("mobile_code_key"));
			if (c == null || !c.checked || !c.mobile.equals(mobile)) {
				return SdkServer.reply(4, "短信验证已失效，请重新获取验证码");
			}
			if (taken(u, mobile)) {
				return SdkServer.reply(MOBILE_BOUND, "该手机号已绑定其他账号");
			}
		}
		u.sequence++;
		return null;
	}

	/** V4s/changeAccount: the signed-in account takes a free user name and password; type 10 names it by a checked mobile. */
	JSONObject changeAccount(Map<String, String> p) {
		SdkServer.User u = session(p);
		String username = p.get("username");
		if (u == null) {
			return SdkServer.reply(1, "登录已失效，请重新登录");
		}
		if (username == null || username.isEmpty()) {
			return SdkServer.reply(1, "账号不能为空");
		}
		SdkServer.User other = server.users.get(username);
		if (other != null && other != u) {
			return SdkServer.reply(1, "账号已存在");
		}
		boolean byMobile = "10".equals(p.get("type"));
		JSONObject refused = refuse(u, p, byMobile ? username : null);
		if (refused != null) {
			return refused;
		}
		server.users.remove(u.username);
		u.username = username;
		u.password = p.get("password");
		u.type = Integer.parseInt(p.get("type"));
		u.guest = false;
		if (byMobile) {
			u.mobile = username;
		}
		server.users.put(username, u);
		return SdkServer.reply(0, "升级成功");
	}
}
