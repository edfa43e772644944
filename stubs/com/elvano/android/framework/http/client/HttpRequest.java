// Stand-in for the maker's base library HTTP request (not available here)
package com.elvano.android.framework.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
