/*
 * Keeps a small private preferences file mapping each saved username to its account uuid. A
 * separate "current" entry names the logged-in user. Saving writes both in one edit. Clearing
 * removes only the current marker, so known usernames stay listed after logout.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.platform.module.base.Accounts;

/**
 * 本地保存的账号：用户名对应 uuid，current 为当前登录的用户名
 */
public final class AccountStorage {

	/**
	 * Reserved key for the current username. A username spelled exactly "current" would share this
	 * key.
	 */
	private static final String currentKey = "current";

	private AccountStorage() {
	}

	private static SharedPreferences prefs(Context context) {
		// Separate from PrefsUtil's file, so clearing one does not affect the other.
		return context.getSharedPreferences("yzsdk_accounts", Context.MODE_PRIVATE);
	}

	/**
	 * oldUsername, when not null, is removed in the same edit. This lets a renamed account drop
	 * its old entry while the new one is written.
	 */
	public static void save(Context context, String oldUsername, Accounts accounts) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Null means there is no earlier name to drop; the login flow passes null.
		if (oldUsername != null) {
			editor.remove(oldUsername);
		}
		// Both puts go through a single apply, so the mapping and the current marker are written
		// together, asynchronously.
		editor.putString(accounts.getUsername(), accounts.getUuid()).putString(currentKey, accounts.getUsername()).apply();
	}

	/**
	 * Only the current marker is removed; the username-to-uuid entries remain.
	 */
	public static void clear(Context context) {
		prefs(context).edit().remove(currentKey).apply();
	}
}
