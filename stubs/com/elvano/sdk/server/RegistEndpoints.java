// Part of the stand-in for the SDK's account server (see SdkServer): registration's checks, the SMS
// codes it sends (kept in sms, the last text each mobile got, and printed as a phone would show it)
// and the captcha images it draws (kept per captcha_key in captchas).
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.CryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class RegistEndpoints {

	/** A code sent to a mobile under a mobile_code_key; checked once the user typed it right. */
	static class Code {
		String mobile, code;
		boolean checked;
	}

	final SdkServer server;
	final Random random = new Random();
	final Map<String, Code> codes = new HashMap<String, Code>();
	/** The text of the captcha last drawn for each captcha_key. */
	public final Map<String, String> captchas = new HashMap<String, String>();
	/** The last text message each mobile received. */
	public final Map<String, String> sms = new HashMap<String, String>();

	RegistEndpoints(SdkServer s) {
		this.server = s;
		s.handle("/V4s/checkAccount", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				String name = p.get("username");
				SdkServer.User u = server.users.get(name);
				for (SdkServer.User x : server.users.values()) {
					u = u == null && x.uuid.equals(name) ? x : u;
				}
				return status(u, u == null ? null : u.mobile);
			}
		});
		s.handle("/V4s/getUserTypeByMobile", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return status(byMobile(p.get("mobile")), p.get("mobile"));
			}
		});
		s.handle("/V4s/getMobileUser", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return status(byMobile(p.get("mobile")), p.get("mobile"));
			}
		});
		s.handle("/V4s/sendCode", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return sendCode(p);
			}
		});
		s.handle("/V4s/checkCode", new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				Code c = codes.get(p.get("mobile_code_key"));
				if (c == null || !c.mobile.equals(p.get("mobile"))) {
					return SdkServer.reply(1, "请先获取验证码");
				}
				if (!c.code.equals(p.get("code"))) {
					return SdkServer.reply(2, "验证码错误");
				}
				c.checked = true;
				JSONObject o = SdkServer.reply(0, "验证成功");
				o.put("mobileCodeKey", p.get("mobile_code_key"));
				return o;
			}
		});
		s.server.createContext("/V4s/showCaptcha", captcha(false));
		s.server.createContext("/V4s/refreshCaptcha", captcha(true));
	}

	/** The account a mobile belongs to: its user name or the mobile bound to it. */
	SdkServer.User byMobile(String mobile) {
		for (SdkServer.User u : server.users.values()) {
			if (u.username.equals(mobile) || (u.mobile != null && u.mobile.equals(mobile))) {
				return u;
			}
		}
		return null;
	}

	/** accountStatus of an account (type 0: none, so the name or mobile can register). */
	static JSONObject status(SdkServer.User u, String mobile) {
		JSONObject st = new JSONObject();
		st.put("exist", u != null);
		st.put("hasBind", u != null && u.mobile != null && u.mobile.equals(mobile));
		st.put("mobile", u == null ? null : u.mobile);
		st.put("type", u == null ? 0 : u.type);
		JSONObject o = SdkServer.reply(0, "ok");
		o.put("accountStatus", st);
		return o;
	}

	/** V4s/sendCode: a new 6-digit code for the mobile, under the key given or a new one. */
	JSONObject sendCode(Map<String, String> p) {
		String mobile = p.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return SdkServer.reply(1, "手机号格式不正确");
		}
		String key = p.get("mobile_code_key");
		Code c = new Code();
		c.mobile = mobile;
		c.code = digits(6);
		key = key == null || key.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : key;
		codes.put(key, c);
		text(mobile, "您的验证码是 " + c.code + "，请勿告诉他人");
		JSONObject o = SdkServer.reply(0, "验证码已发送");
		o.put("mobileCodeKey", key);
		return o;
	}

	/**
	 * What V4s/register must refuse besides a taken name: a captcha shown for captcha_key and typed
	 * wrong (each shown captcha counts for one try), and for type 10 (by mobile) a mobile_code_key
	 * whose code for that mobile was not checked. null: nothing to refuse.
	 */
	JSONObject refuseRegister(Map<String, String> p) {
		String key = p.get("captcha_key");
		String shown = key == null ? null : captchas.remove(key);
		if (shown != null && !shown.equals(p.get("captcha"))) {
			return SdkServer.reply(3, "图形验证码错误");
		}
		Code c = codes.get(p.get("mobile_code_key"));
		if ("10".equals(p.get("type")) && (c == null || !c.checked || !c.mobile.equals(p.get("username")))) {
			return SdkServer.reply(4, "短信验证已失效，请重新获取验证码");
		}
		return null;
	}

	/** After V4s/register made u: a mobile account is bound to its mobile and gets an initial password. */
	void registered(SdkServer.User u, Map<String, String> p, JSONObject answer) {
		if ("10".equals(p.get("type"))) {
			String password = digits(8);
			u.mobile = u.username;
			u.password = CryptUtils.getMD5(password);
			answer.put("username", u.username);
			answer.put("password", password);
			text(u.mobile, "注册成功，账号 " + u.username + "，初始密码 " + password);
		}
	}

	void text(String mobile, String message) {
		sms.put(mobile, message);
		System.out.println("SMS to " + mobile + ": " + message);
	}

	String digits(int n) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < n) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** showCaptcha draws the key's captcha (a new one when none is kept), refreshCaptcha always a new one. */
	HttpHandler captcha(final boolean refresh) {
		return new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String key = SdkServer.parse(ex.getRequestURI().getRawQuery()).get("captcha_key");
				byte[] png;
				synchronized (server) {
					String text = captchas.get(key);
					if (text == null || refresh) {
						text = digits(4);
						captchas.put(key, text);
					}
					png = png(text);
				}
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, png.length);
				ex.getResponseBody().write(png);
				ex.close();
			}
		};
	}

	/** 3x5 pixel digits, rows top down. */
	static final String[] FONT = { "111101101101111", "010110010010111", "111001111100111", "111001111001111",
			"101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111",
			"111101111001111" };

	/** The digits drawn 4 times enlarged, dark on white, as a PNG. */
	static byte[] png(String text) throws IOException {
		int s = 4, w = (text.length() * 4 + 1) * s, h = 7 * s;
		int[] px = new int[w * h];
		Arrays.fill(px, 0xFFFFFFFF);
		for (int i = 0; i < text.length(); i++) {
			String glyph = FONT[text.charAt(i) - '0'];
			for (int b = 0; b < 15; b++) {
				for (int d = 0; glyph.charAt(b) == '1' && d < s * s; d++) {
					px[((1 + b / 3) * s + d / s) * w + (1 + i * 4 + b % 3) * s + d % s] = 0xFF333333;
				}
			}
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, w, h, px, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
