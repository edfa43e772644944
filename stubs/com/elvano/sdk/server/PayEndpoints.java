// Part of the stand-in for the SDK's pay server (sdk.payment.example, see SdkServer): the pay page of
// an order (opened with the SDK's ticket), its result page, and checkorder, which answers unpaid until
// a test's own call marks the order paid (markPaid).
package com.elvano.sdk.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayEndpoints {

	/** An order the pay page made for the game's order out_order_id. */
	static class Order {
		String id, appId, uuid, outOrderId, productName;
		int amount;
		boolean paid;
	}

	/** The orders of the latest server started, by the game's order id. */
	private static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final SdkServer server;

	PayEndpoints(SdkServer s) {
		this.server = s;
		synchronized (orders) {
			orders.clear();
		}
		s.server.createContext("/page/pay", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> p = SdkServer.parse(ex.getRequestURI().getRawQuery());
				synchronized (server) {
					payPage(ex, p);
				}
			}
		});
		s.server.createContext("/pay/result/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String status = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring("/pay/result/".length());
				send(ex, 200, "支付结果", "<p>" + esc(status) + "</p><a href=\"/pay/closeWin\">返回游戏</a>");
			}
		});
		SdkServer.Endpoint checkOrder = new SdkServer.Endpoint() {
			public JSONObject answer(Map<String, String> p) {
				return checkOrder(p);
			}
		};
		// the heartbeat asks the pay host; the operator host's path answers the same
		s.handle("/pay/default/checkorder", checkOrder);
		s.handle("/kaige/default/checkorder", checkOrder);
	}

	/**
	 * for tests: the player paid the order the pay page made (its id is the order_id it hands out);
	 * its yuan count in the account's monthly total
	 */
	public static boolean markPaid(String orderId) {
		synchronized (orders) {
			for (Order o : orders.values()) {
				if (o.id.equals(orderId)) {
					if (!o.paid) {
						Double paid = RealNameEndpoints.paidThisMonth.get(o.uuid);
						RealNameEndpoints.paidThisMonth.put(o.uuid, (paid == null ? 0 : paid) + o.amount / 100.0);
					}
					o.paid = true;
					return true;
				}
			}
		}
		return false;
	}

	/** A signed-in account's order: the ticket is MD5 over the sorted "k=v&" of what was signed, then its sessionKey. */
	void payPage(HttpExchange ex, Map<String, String> p) throws IOException {
		SdkServer.User u = server.sessions.get(p.get("sessionId"));
		if (u == null || !u.uuid.equals(p.get("account"))) {
			send(ex, 403, "充值", "<p>登录已失效，请重新登录</p>");
			return;
		}
		List<String> pairs = new ArrayList<String>();
		for (String k : new String[] {"app_id", "sessionId", "sequence", "account"}) {
			pairs.add(k + "=" + (p.get(k) == null ? "" : p.get(k)) + "&");
		}
		Collections.sort(pairs);
		StringBuilder signed = new StringBuilder();
		for (String pair : pairs) {
			signed.append(pair);
		}
		if (!md5(signed.append(u.sessionKey).toString()).equals(p.get("ticket"))) {
			send(ex, 403, "充值", "<p>签名错误</p>");
			return;
		}
		Order o;
		synchronized (orders) {
			o = orders.get(p.get("out_order_id"));
			if (o == null) {
				o = new Order();
				o.id = "P" + (orders.size() + 1);
				o.appId = p.get("app_id");
				o.uuid = u.uuid;
				o.outOrderId = p.get("out_order_id");
				o.productName = p.get("product_name");
				o.amount = Integer.parseInt(p.get("amount"));
				orders.put(o.outOrderId, o);
			}
		}
		String yuan = String.format("%d.%02d", o.amount / 100, o.amount % 100);
		String origin = server.getOrigin();
		JSONObject alipay = new JSONObject();
		alipay.put("info", "out_trade_no=" + o.id + "&subject=" + o.productName + "&total_fee=" + yuan);
		alipay.put("success", origin + "/pay/result/status/0/message?order_id=" + o.id);
		JSONObject wx = new JSONObject();
		wx.put("appid", o.appId);
		wx.put("partnerid", "p" + o.appId);
		wx.put("prepayid", "wx" + o.id);
		wx.put("package", "Sign=WXPay");
		wx.put("noncestr", md5(o.id + u.sessionKey).substring(0, 16));
		wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		wx.put("sign", md5(wx.getString("prepayid") + wx.getString("noncestr") + wx.getString("timestamp")));
		send(ex, 200, "充值", "<p>" + esc(o.productName) + "：" + yuan + " 元，订单 " + o.id + "</p>"
				+ "<script>var alipay=" + alipay.toJSONString() + ";var wx=" + wx.toJSONString() + ";</script>"
				+ "<button onclick=\"yzsdk.alipay(alipay.info,alipay.success)\">支付宝支付</button>"
				+ "<button onclick=\"yzsdk.wxpay(JSON.stringify(wx))\">微信支付</button>"
				+ "<a href=\"https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx" + o.id + "&order_id=" + o.id
				+ "\">微信网页支付</a>");
	}

	/** checkorder: status 0 with the result page once the order is paid, 1 until then. */
	JSONObject checkOrder(Map<String, String> p) {
		synchronized (orders) {
			for (Order o : orders.values()) {
				if (o.id.equals(p.get("order_id")) && o.appId.equals(p.get("app_id"))) {
					if (!o.paid) {
						return SdkServer.reply(1, "订单未支付");
					}
					JSONObject r = SdkServer.reply(0, "支付成功");
					JSONObject data = new JSONObject();
					try {
						data.put("url", server.getOrigin() + "/pay/result/status/0/" + URLEncoder.encode("支付成功", "UTF-8")
								+ "/?order_id=" + o.id);
					} catch (IOException e) {
						throw new IllegalStateException(e);
					}
					r.put("data", data);
					return r;
				}
			}
		}
		return SdkServer.reply(2, "订单不存在");
	}

	static void send(HttpExchange ex, int code, String title, String body) throws IOException {
		byte[] b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
