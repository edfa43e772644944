// Stand-in for the maker's base library request parameters (not available here)
package com.elvano.android.framework.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {
	private final List<Map.Entry<String, String>> bodyParams = new ArrayList<Map.Entry<String, String>>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, String>(name, value));
	}

	/** name/value pairs in the order they were added */
	public List<Map.Entry<String, String>> getBodyParams() {
		return bodyParams;
	}

	/** firstSeparator + url-encoded "a=1&b=2" (a null value is sent as empty) */
	public String toString(String firstSeparator) {
		StringBuilder sb = new StringBuilder(firstSeparator);
		try {
			for (int i = 0; i < bodyParams.size(); i++) {
				Map.Entry<String, String> p = bodyParams.get(i);
				String value = p.getValue() == null ? "" : p.getValue();
				sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
