// Stand-in for the maker's base library database exception (not available here)
package com.elvano.android.framework.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
