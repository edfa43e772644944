package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.sdk.platform.module.base.Accounts;

/**
 * 本地保存的当前账号信息
 */
public final class AccountStorage {

	private AccountStorage() {
	}

	public static void save(Context context, String oldUsername, Accounts accounts) {
	}

	public static void clear(Context context) {
	}
}
