// Stand-in for the maker's base library HTTP client (not available here). The system property
// "sdk.server" (e.g. http://127.0.0.1:PORT), when set, takes the place of every URL's scheme, host and port.
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/** keeps path and query; swaps scheme, host and port for the "sdk.server" setting when it is set */
	static String rewrite(String url) throws MalformedURLException {
		String server = System.getProperty("sdk.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		return server.replaceAll("/+$", "") + new URL(url).getFile();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<?> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result;
				String error = null;
				try {
					result = parse(request(method, url, params), resultClass(callback));
				} catch (IOException e) {
					result = null;
					error = e.getMessage() != null ? e.getMessage() : e.toString();
				}
				deliver(callback, result, error);
			}
		}).start();
	}

	private static byte[] request(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
		boolean hasParams = params != null && !params.getBodyParams().isEmpty();
		String target = rewrite(url);
		if (method == HttpRequest.HttpMethod.GET && hasParams) {
			target += params.toString(target.contains("?") ? "&" : "?");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (method == HttpRequest.HttpMethod.POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write((hasParams ? params.toString("") : "").getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			int code = conn.getResponseCode();
			if (code >= 400) {
				throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
			}
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/** first type argument that is a Class, walking up from the callback's class; none -> String */
	private static Class<?> resultClass(RequestCallBack<?> callback) {
		for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
			}
		}
		return String.class;
	}

	private static Object parse(byte[] body, Class<?> cls) {
		if (cls == String.class) {
			return new String(body, StandardCharsets.UTF_8);
		}
		try {
			return JsonUtils.parseObject(body, cls);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static void deliver(final RequestCallBack<?> callback, final Object result, final String error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callback.onSuccess(result);
				} else {
					callback.onFailure(new HttpException(error), error);
				}
			}
		});
	}
}
