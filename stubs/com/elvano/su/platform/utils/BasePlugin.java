// Stand-in for the game host's plug-in base (not available here): the calls the host makes, empty by default
package com.elvano.su.platform.utils;

import android.app.Activity;
import android.content.Intent;

import com.mellerel.framework.data.GameData;

public abstract class BasePlugin {
	public void init(Activity activity) {
	}

	public void checkVersion() {
	}

	public void loginMode2(GameData gameData) {
	}

	public void logout(GameData gameData) {
	}

	public int getLogoutType() {
		return 0;
	}

	public void pay(int amount, String productId, String productName, String productDesc, String pointRate,
			String pointName, String orderTitle, String customData, int channelId, GameData gameData) {
	}

	public void onResumeGame(GameData gameData) {
	}

	public void onPauseGame(GameData gameData) {
	}

	public void exit(GameData gameData) {
	}

	public void onExitGame(GameData gameData) {
	}

	public void onDestroy() {
	}

	public void setActivity(Activity activity) {
	}

	public void onEnterGame(GameData gameData) {
	}

	public void onCreatRole(GameData gameData) {
	}

	public void callOtherFunction(String functionName, String functionParam) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
	}
}
