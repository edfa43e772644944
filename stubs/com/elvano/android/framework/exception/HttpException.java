// Stand-in for the maker's base library HTTP exception (not available here)
package com.elvano.android.framework.exception;

public class HttpException extends Exception {
	public HttpException(String message) {
		super(message);
	}
}
