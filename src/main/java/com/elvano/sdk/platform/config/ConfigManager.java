/*
 * Process-wide holder for SDK state. It keeps the game's integration config, the named config
 * items delivered at initialization, and the logged-in account with its auth info. Several getters
 * are aliases that return the same stored object. Login code sets the account pair together and
 * clears it with nulls on logout.
 */
package com.elvano.sdk.platform.config;

import android.content.Context;

import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.base.Accounts;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 配置：游戏接入配置、初始化下发的配置项、当前账号
 */
public final class ConfigManager {

	/**
	 * Created lazily on first getInstance call.
	 */
	private static ConfigManager sConfigManager;
	/**
	 * Null until setGameConfig runs; code that reads appKey or channel needs it set first.
	 */
	private GameConfig gameConfig;
	/**
	 * Keyed by config name. It is replaced as a whole on each setInitConfigs call.
	 */
	private final Map<String, InitConfig> initConfigs = new HashMap<String, InitConfig>();
	/**
	 * Current account. It is null before login and after logout.
	 */
	private Accounts accounts;
	/**
	 * Auth info given to the game for the current login, set and cleared together with accounts.
	 */
	private AuthInfo authInfo;

	/**
	 * Synchronized so that the first concurrent calls create only one instance.
	 */
	public static synchronized ConfigManager getInstance() {
		if (sConfigManager == null) {
			sConfigManager = new ConfigManager();
		}
		return sConfigManager;
	}

	/**
	 * Only the config object is stored.
	 */
	public void setGameConfig(GameConfig config, Context context) {
		this.gameConfig = config;
	}

	public GameConfig getGameConfig() {
		return gameConfig;
	}

	/**
	 * Returns the same object as getGameConfig.
	 */
	public GameConfig getAppConfig() {
		return gameConfig;
	}

	/**
	 * Returns the same object as getGameConfig.
	 */
	public GameConfig getSdkConfig() {
		return gameConfig;
	}

	/**
	 * The SDK's own version constant, not the game's.
	 */
	public String getVersion() {
		return AppConstants.sdkVersion;
	}

	/**
	 * 保存初始化接口下发的配置项，按配置名索引
	 */
	public void setInitConfigs(List<InitConfig> configs) {
		// Clearing first means items missing from the new list disappear. The list must not be
		// null.
		initConfigs.clear();
		// Items with a duplicate name overwrite earlier ones, so the last one wins.
		for (InitConfig config : configs) {
			// Lookups by name return null for any item the server did not send.
			initConfigs.put(config.getName(), config);
		}
	}

	public InitConfig getPrivacyConfig() {
		return initConfigs.get("privacy");
	}

	public InitConfig getUserAgreementConfig() {
		return initConfigs.get("user_agreement");
	}

	/**
	 * Returns the same item as getUserAgreementConfig.
	 */
	public InitConfig getTermsConfig() {
		return getUserAgreementConfig();
	}

	/**
	 * Returns the same item as getUserAgreementConfig.
	 */
	public InitConfig getUserServicesConfig() {
		return getUserAgreementConfig();
	}

	public InitConfig getPayUrlConfig() {
		return initConfigs.get("pay_url");
	}

	public InitConfig getPayConfig() {
		return initConfigs.get("pay");
	}

	public InitConfig getRealNameConfig() {
		return initConfigs.get("real_name");
	}

	public InitConfig getAdConfig() {
		return initConfigs.get("ad");
	}

	public Accounts getAccounts() {
		return accounts;
	}

	/**
	 * Returns the auth info stored at login, or null when no one is logged in.
	 */
	public AuthInfo getInitInfo() {
		return authInfo;
	}

	/**
	 * 登录后保存当前账号，退出登录时置空
	 */
	public void setLogin(Accounts accounts, AuthInfo authInfo) {
		// Both fields are written in one call, so they stay consistent; passing nulls logs out.
		this.accounts = accounts;
		this.authInfo = authInfo;
	}
}
