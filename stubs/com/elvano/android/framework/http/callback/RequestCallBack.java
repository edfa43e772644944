// Stand-in for the maker's base library HTTP callback (not available here)
package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

public abstract class RequestCallBack<T> {
	public void onSuccess(Object result) {
	}

	public void onFailure(HttpException error, String msg) {
	}
}
