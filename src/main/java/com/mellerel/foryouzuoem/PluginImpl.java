/*
 * Bridges the calling framework's plugin calls onto SdkManager. Init, login, logout, payment,
 * lifecycle hooks and a set of extra functions each forward to an SDK call, and the SDK's
 * asynchronous callbacks turn each outcome into a message and a numeric code. Results go back
 * through two channels: mCallback (CallBackListenerManager) for the standard plugin results and
 * the string-dispatched functions, and PlatformCallbackHandler for most of the map-taking public
 * methods. getInstance must run first because it fills mCallback and mConfig. init then stores the
 * activity and, on the UI thread, builds the GameConfig that loginMode2 and onEnterGame later
 * update. Payment first asks the server for an order id and only then opens the SDK payment, whose
 * result mPayCallback maps to framework codes.
 */
package com.mellerel.foryouzuoem;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerel.bcore.platform.PlatformCallbackHandler;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.platform.IGetOrderIdCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.framework.util.DeviceUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.elvano.android.framework.JsonUtils;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.OnGuestModeFCMResultListener;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.base.GuestModeFCMStatus;
import com.elvano.su.platform.utils.BasePlugin;
import com.elvano.su.platform.utils.PluginTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance whose fields (activity, callback manager, config, GameConfig) are read by
 * every SDK callback below, so all calls act on whatever activity was stored last.
 */
public class PluginImpl extends BasePlugin {

	private Activity mActivity = null;
	private String TAG = PluginImpl.class.getSimpleName();

	private CallBackListenerManager mCallback;
	private SdkConfig mConfig;

	/**
	 * Holder class: the JVM initializes it on the first getInstance call, so exactly one
	 * PluginImpl is created, lazily and without explicit locking.
	 */
	private static class InstanceImpl {
		private static final PluginImpl mInstance = new PluginImpl();
	}

	/**
	 * Re-reads both manager singletons into the instance on every call. mCallback and mConfig stay
	 * null until getInstance has run at least once, and the callbacks and init depend on them.
	 */
	public static PluginImpl getInstance() {
		InstanceImpl.mInstance.mCallback = CallBackListenerManager.getInstance();
		InstanceImpl.mInstance.mConfig = SdkConfig.getInstance();
		return InstanceImpl.mInstance;
	}

	/**
	 * When the SDK finishes initializing, the framework first gets the init result with code 1 and
	 * then, from checkVersion, the fixed version result, in that order.
	 */
	private InitCallback initCallback = new InitCallback() {
		@Override
		public void onCompleted() {
			mCallback.callPlatformInitResult("init success", 1);
			checkVersion();
		}
	};

	/**
	 * Maps SDK pay codes to framework codes: 0 gives 1, -1 gives -10206, anything else gives
	 * -10204. The message joins a label, the SDK code, its message and its extra text with "|".
	 * For example, resultCode 3 with "x" and "y" becomes "pay failed|3|x|y" with -10204.
	 */
	private PayCallback mPayCallback = new PayCallback() {
		@Override
		public void payResult(int resultCode, String resultMsg, String extMsg) {
			if (resultCode == 0) {
				mCallback.callPayResult("pay success|" + resultCode
						+ "|" + resultMsg
						+ "|" + extMsg,
						1);
			} else if (resultCode == -1) {
				mCallback.callPayResult("pay back|" + resultCode
								+ "|" + resultMsg
								+ "|" + extMsg,
						-10206);
			} else {
				mCallback.callPayResult("pay failed|"
								+ resultCode
								+ "|" + resultMsg
								+ "|" + extMsg,
						-10204);
			}
		}
	};

	/**
	 * Assigned only inside init's UI-thread runnable. loginMode2 and onEnterGame call setters on
	 * it, so they require that runnable to have run first.
	 */
	private GameConfig mGameConfig;

	@Override
	public void init(Activity act) {
		mActivity = act;
		MelleRelLog.d(TAG, "init begin");
		// The config is read and the SDK initialized on the UI thread, so init returns before
		// mGameConfig exists.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The config map for this class must hold "orientation" as integer text. A missing
				// or non-numeric value makes Integer.valueOf throw a NumberFormatException, and a
				// missing "enableguest" throws on the equals call below.
				int orientation = Integer.valueOf(
						mConfig.getMapByName(PluginImpl.class.getName()).get("orientation"));
				String appId = mConfig.getMapByName(PluginImpl.class.getName()).get("appid");
				String appKey = mConfig.getMapByName(PluginImpl.class.getName()).get("appkey");
				boolean enableGuest = mConfig.getMapByName(PluginImpl.class.getName()).get("enableguest").equals("true");
				boolean enableDevice = "0".equals(mConfig.getMapByName(PluginImpl.class.getName()).get("deviceid"));
				mGameConfig = new GameConfig();
				mGameConfig.setGameId(PluginBase.getGameId(mActivity));
				mGameConfig.setAppId(appId);
				mGameConfig.setAppKey(appKey);
				mGameConfig.setOrientation(orientation);
				mGameConfig.setEnableGuest(enableGuest);
				mGameConfig.setEnableDevice(!enableDevice);
				SdkManager.getInstance().init(mActivity, mGameConfig, initCallback);
				MelleRelLog.d(TAG, "init end");
			}
		});

	}

	@Override
	public void checkVersion() {
		MelleRelLog.d(TAG, "checkVersion");
		// Answers with a fixed result and codes 1 and 102 without asking the SDK.
		mCallback.callCheckVersionResult("no check version", 1, 102);
	}

	@Override
	public void loginMode2(GameData gameData) {
		MelleRelLog.d(TAG, "loginMode2");

		// The game id is refreshed on every login, overwriting the value set during init.
		mGameConfig.setGameId(PluginBase.getGameId(mActivity));

		// This one AccountCallback carries both login and later logout notifications. logout()
		// reports nothing itself, so the framework's logout result (code 110) comes only from
		// onLogoutSuccess here.
		SdkManager.getInstance().login(mActivity, new AccountCallback() {
			@Override
			public void onLogoutSuccess() {
				mCallback.callLogoutResult("logout success", 1, 110);
			}

			@Override
			public void onLoginSuccess(AuthInfo authInfo) {
				// A successful SDK login is not reported directly. The uuid and token are packed
				// into the login parameters and handed to PluginTools.loginVerify, which is left
				// to produce the login result.
				JSONObject jsonObject = PluginBase.getLoginParamsJson(mActivity, authInfo.getUuid(),
						authInfo.getToken());
				PluginTools.loginVerify(authInfo.getUuid(), jsonObject);
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				MelleRelLog.d(TAG, "login failed|" + code + "|" + msg);
				mCallback.callLoginResult("login failed|" + code + "|" + msg, -10104);
			}
		});
	}

	@Override
	public void logout(GameData gameData) {
		MelleRelLog.d(TAG, "logout");
		SdkManager.getInstance().changeAccount(mActivity);
	}

	@Override
	public int getLogoutType() {
		return 114;
	}

	@Override
	public void pay(final int amount, final String productId, final String productName, String productDesc,
			String pointRate, String pointName, String orderTitle, String customData, final int channelId,
			final GameData gameData) {
		MelleRelLog.d(TAG, "pay begin");
		// Gathers the fields the server needs for an order. orderTime is whole seconds: for
		// example, 12345678 ms becomes "12345".
		String paymentSdkId = SdkConfig.getInstance().getSdkIdByName(PluginImpl.class.getName());
		String serverId = gameData.getServerId();
		String deviceId = DeviceUtil.getDeviceID(MelleRelManager.getInstance().getActivity());
		String roleId = gameData.getRoleId();
		String orderTime = "" + System.currentTimeMillis() / 1000;
		String userId = gameData.getAccountId();
		// Step one of payment: the server creates the order, and only its callback starts the SDK
		// payment.
		MelleRelComImpl.getOrderId(amount, userId, paymentSdkId, serverId, channelId, deviceId, productId, productName,
				roleId, orderTime, customData, new IGetOrderIdCallBack() {

					@Override
					public void callBack(int errcode, String msg, String openSdkOrderId) {
						// errcode 1 means the order exists. The framework is told the new order id
						// before the SDK payment opens with that id and the amount as decimal
						// text; the final outcome arrives through mPayCallback.
						if (1 == errcode) {
							CallBackListenerManager.getInstance().callGetOrderIdSuccessResult(msg, errcode,
									openSdkOrderId);
							SdkManager.getInstance().pay(mActivity, amount + "", productName, openSdkOrderId, "",
									mPayCallback);
						} else if (errcode == 18
								|| errcode == 19
								|| errcode == 20
								|| (errcode >= 30
										&& errcode <= 50)) {
							String error = msg;
							try {
								JSONObject json = new JSONObject(msg);
								// If msg is JSON such as {"msg":"limit"}, the toast shows "limit".
								// The framework still receives the full raw msg with the unchanged
								// errcode.
								error = json.getString("msg");
							} catch (JSONException e) {
								// not JSON: show the raw message
							}
							Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
							CallBackListenerManager.getInstance().callPayResult(msg, errcode);
						} else {
							CallBackListenerManager.getInstance().callPayResult(msg, errcode);
						}
					}
				});
	}

	@Override
	public void onResumeGame(GameData data) {
		super.onResumeGame(data);
		// Before init or setActivity has stored an activity, resuming does not show the toolbar.
		if (mActivity != null) {
			SdkManager.getInstance().createToolbar().show(mActivity);
		}
	}

	@Override
	public void onPauseGame(GameData data) {
		super.onPauseGame(data);
		if (mActivity != null) {
			SdkManager.getInstance().createToolbar().hide();
		}
	}

	@Override
	public void exit(GameData gameData) {
		MelleRelLog.d(TAG, "exit");
		// Exiting is confirmed immediately with an empty message and code 105, without any SDK
		// call.
		mCallback.callExitGameResult("", 105);
	}

	@Override
	public void onExitGame(GameData data) {
		super.onExitGame(data);
		SdkManager.getInstance().createToolbar().destroy();
	}

	@Override
	public void onDestroy() {
		MelleRelLog.d(TAG, "onDestroy");
		SdkManager.getInstance().createToolbar().destroy();
	}

	@Override
	public void setActivity(Activity act) {
		MelleRelLog.d(TAG, "setActivity");
		// Replaces the activity that every later SDK call and toolbar call uses.
		mActivity = act;
	}

	@Override
	public void onEnterGame(GameData gameData) {
		MelleRelLog.d(TAG, "onEnterGame");
		// Writes server, role and ids into the same GameConfig object that was passed to
		// SdkManager.init.
		mGameConfig.setServerName(gameData.getServerName());
		mGameConfig.setRoleName(gameData.getRoleName());
		mGameConfig.setOpId(PluginBase.getOpId(mActivity));
		mGameConfig.setServerId(gameData.getServerId());
		mGameConfig.setGameId(PluginBase.getGameId(mActivity));
		MelleRelLog.e("result", "enterGame: opId=" + mGameConfig.getOpId());
		MelleRelLog.e("result", "enterGame: gameId=" + mGameConfig.getGameId());

		// The enter-game event is submitted only with a non-empty server id; otherwise it is just
		// logged.
		if (TextUtils.isEmpty(gameData.getServerId())) {
			MelleRelLog.d(TAG, "server_id is empty");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("server_id", gameData.getServerId());
			SdkManager.getInstance().submitExtendData(mActivity, YZLogType.ENTER_GAME, map);
		}
	}

	@Override
	public void onCreatRole(GameData gameData) {
		MelleRelLog.d(TAG, "onCreatRole");
		// Both ids are required. The role id is checked first, so when both are empty only the
		// role message is logged.
		if (TextUtils.isEmpty(gameData.getRoleId())) {
			MelleRelLog.d(TAG, "role_id is empty");
		} else if (TextUtils.isEmpty(gameData.getServerId())) {
			MelleRelLog.d(TAG, "server_id is empty");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("role_id", gameData.getRoleId());
			map.put("server_id", gameData.getServerId());
			SdkManager.getInstance().submitExtendData(mActivity, YZLogType.CREATE_ROLE, map);
		}
	}

	@Override
	public void callOtherFunction(String functionName, String functionParam) {
		// Unknown names are echoed back with their parameter and code 1. "showGuestRealNameView"
		// passes functionParam unchanged as the closable value.
		if ("isBind".equals(functionName)) {
			isBind();
		} else if ("bind".equals(functionName)) {
			bind();
		} else if ("checkReal".equals(functionName) || "showRealView".equals(functionName)) {
			realName(functionName, functionParam);
		}else if ("realNameAuthentication".equals(functionName)){
			realNameAuth(functionName,functionParam);
		}else if ("showGuestRealNameView".equals(functionName)){
			showGuestRealNameView(functionName,functionParam);
		}else if ("getAccountFcmInfo".equals(functionName)){
			getAccountFcmInfo(functionName, functionParam);
		}else {
			mCallback.callOtherFunctionResult(functionName, functionParam, 1);
		}
	}

	private void isBind() {
		// The reported value comes from bindInfo.isBind() as the text "true" or "false", not from
		// the hasBind argument.
		SdkManager.getInstance().isBind(mActivity, new BindCallback() {
			public void onComplete(BindInfo bindInfo, boolean hasBind) {
				MelleRelLog.d(TAG, "isBind = " + bindInfo.getUserName() + ","
						+ bindInfo.isBind());
				CallBackListenerManager.getInstance().callOtherFunctionResult("isBind",
						bindInfo.isBind() + "", 1);
			}
		});
	}

	private void bind() {
		SdkManager.getInstance().bind(mActivity, new BindCallback() {
			public void onComplete(BindInfo bindInfo, boolean hasBind) {
				MelleRelLog.d(TAG, "bind = " + bindInfo.getUserName() + ","
						+ bindInfo.isBind());
				// Result text is "userName|uuid".
				CallBackListenerManager.getInstance().callOtherFunctionResult("bind",
						bindInfo.getUserName() + "|" + bindInfo.getUuid(), 1);
			}
		});
	}

	/**
	 * checkReal and showRealView share one callback. The JSON result always carries code 1, even
	 * when flag is false. A null realName or card leaves that key out, because JSONObject.put with
	 * a null value removes the key.
	 */
	private void realName(final String functionName, String functionParam) {
		RealNameCallback realNameCallback = new RealNameCallback() {
			public void onResult(boolean flag, String realName,
					String card) {
				JSONObject resultJson = new JSONObject();
				try {
					resultJson.put("flag", flag);
					resultJson.put("realName", realName);
					resultJson.put("card", card);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mCallback.callOtherFunctionResult(functionName, resultJson.toString(), 1);
			}
		};
		if (("showRealView".equals(functionName))) {
			SdkManager.getInstance().showRealNameView(mActivity, realNameCallback);
		} else {
			SdkManager.getInstance().hasRealNameAccount(mActivity, realNameCallback);
		}
	}

	private void realNameAuth(final String functionName, String functionParam) {
		ExtRealNameCallback extRealNameCallback = new ExtRealNameCallback() {
			public void onResult(boolean flag,String realName, String card,
								 String desc) {
				JSONObject resultJson = new JSONObject();
				try {
					resultJson.put("flag", flag);
					resultJson.put("realName", realName);
					resultJson.put("card", card);
					resultJson.put("desc", desc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mCallback.callOtherFunctionResult(functionName, resultJson.toString(), 1);
			}
		};
		// Pre-checks answer without calling the SDK: an empty parameter gives -1, an empty name
		// gives -2 and an empty card gives -3, each with flag false and a desc. For example,
		// {"card":"x"} yields -2.
		JSONObject back = new JSONObject();
		try {
			back.put("flag",false);
			if (TextUtils.isEmpty(functionParam)){
				back.put("desc","身份信息为空");
				mCallback.callOtherFunctionResult(functionName, back.toString(), -1);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// An absent "realName" or "card" counts as empty. Text that is not JSON is only printed,
			// and no result is sent for the call.
			JSONObject jsonParam = new JSONObject(functionParam);
			String realName = jsonParam.optString("realName");
			String idCard = jsonParam.optString("card");
			if (TextUtils.isEmpty(realName)){
				back.put("desc","姓名为空");
				mCallback.callOtherFunctionResult(functionName, back.toString(), -2);
			}else if (TextUtils.isEmpty(idCard)){
				back.put("desc","身份证号码为空");
				mCallback.callOtherFunctionResult(functionName, back.toString(), -3);
			}else {
				SdkManager.getInstance().realNameAuthentication(mActivity,realName,idCard,extRealNameCallback);
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
	}

	/**
	 * The map is ignored. The result code is 1 when bound and 0 when not, and the message is the
	 * user name followed by the already/not-yet bound phone text.
	 */
	public void isBindPhone(Map<String, Object> map) {
		SdkManager.getInstance().isBind(mActivity, new BindCallback() {
			public void onComplete(BindInfo bindInfo, boolean hasBind) {
				MelleRelLog.d(TAG, "isBindPhone = " + bindInfo.getUserName() + ","
						+ bindInfo.isBind());
				PlatformCallbackHandler.getInstance().callExtraResult(
						"isBindPhone",
						bindInfo.isBind()?1:0,
						bindInfo.getUserName() + (bindInfo.isBind() ?"已经":"还未") + "绑定电话",
						null);
			}
		});

	}


	/**
	 * Same shape as isBindPhone, with code 1 or 0 and a success or failure message after the user
	 * name.
	 */
	public void bindPhone(Map<String, Object> map) {
		MelleRelLog.d(TAG, "bindPhone+get");
		SdkManager.getInstance().bind(mActivity, new BindCallback() {
			public void onComplete(BindInfo bindInfo, boolean hasBind) {
				MelleRelLog.d(TAG, "bind = " + bindInfo.getUserName() + ","
						+ bindInfo.isBind());
				PlatformCallbackHandler.getInstance().callExtraResult(
						"bindPhone",
						bindInfo.isBind()?1:0,
						bindInfo.getUserName() + "绑定电话" + (bindInfo.isBind() ?"成功":"失败"),
						null);
			}
		});
	}


	public void showGuestRealNameView(Map<String, Object> map) {
		// Defaults closable to "2" unless the map holds "isClosed". That value is cast to String,
		// so a non-String entry throws ClassCastException.
		String closable = "2";
		if (map!=null) {
			if (map.containsKey("isClosed")) {
				closable = (String) map.get("isClosed");
			}
		}
		SdkManager.getInstance().showAuthenticationFore(mActivity,closable,new RealNameCallback() {
			@Override
			public void onResult(boolean flag, String realName, String card) {
				try {
					JSONObject jsonObject = new JSONObject();
					// A true flag is reported as isReal "0", and false as "1". Only a JSON failure
					// yields -10504.
					jsonObject.put("isReal",flag?"0":"1");
					PlatformCallbackHandler.getInstance().callExtraResult(
							"showGuestRealNameView", 1, "成功", jsonObject.toString());
				} catch (JSONException e) {
					PlatformCallbackHandler.getInstance().callExtraResult(
							"showGuestRealNameView", -10504, "失败", null);

				}
			}
		});
	}

	/**
	 * String variant reached from callOtherFunction. The raw functionParam is the closable value
	 * with no default, and the result goes through mCallback instead of PlatformCallbackHandler.
	 */
	private void showGuestRealNameView(final String functionName, String closable) {
		SdkManager.getInstance().showAuthenticationFore(mActivity,closable,new RealNameCallback() {
			@Override
			public void onResult(boolean flag, String realName, String card) {
				JSONObject resultJson = new JSONObject();
				try {
					resultJson.put("isReal",flag?"0":"1");
					mCallback.callOtherFunctionResult(functionName,resultJson.toString(), 1);
				} catch (JSONException e) {
					e.printStackTrace();
					mCallback.callOtherFunctionResult(functionName, "失败", -10504);
				}
			}
		});

    }

	/**
	 * Only the first status in the list is reported, as JSON with code 1. An empty list or a null
	 * first entry, and an unsuccessful check, both give -10504 with different messages.
	 */
	private void getAccountFcmInfo(final String functionName, String functionParam) {
		SdkManager.getInstance().checkGuestModeFCM(mActivity, new OnGuestModeFCMResultListener() {
			@Override
			public void onResult(boolean success, final List<GuestModeFCMStatus> result) {
				if (success){
					if (result.size()>0 && result.get(0)!=null) {
						mCallback.callOtherFunctionResult(functionName,
								JsonUtils.toJSONString(result.get(0)), 1);
					}else {
						mCallback.callOtherFunctionResult(functionName, "获取失败,数据异常", -10504);
					}
				}else {
					mCallback.callOtherFunctionResult(functionName, "获取失败", -10504);
				}
			}
		});
	}


	/**
	 * Map variant: the map is ignored, the function name is fixed, and results still go through
	 * mCallback with the same codes as the string variant.
	 */
	public void getAccountFcmInfo(Map<String, Object> map) {
		SdkManager.getInstance().checkGuestModeFCM(mActivity, new OnGuestModeFCMResultListener() {
			@Override
			public void onResult(boolean success, final List<GuestModeFCMStatus> list) {
				if (success){
					if (list.size()>0 && list.get(0)!=null) {
						mCallback.callOtherFunctionResult("getAccountFcmInfo",
								JsonUtils.toJSONString(list.get(0)), 1);
					}else {
						mCallback.callOtherFunctionResult("getAccountFcmInfo", "获取失败,数据异常", -10504);
					}
				}else {
					mCallback.callOtherFunctionResult("getAccountFcmInfo", "获取失败", -10504);
				}
			}
		});

	}



	/**
	 * The map is ignored; the outcome is reported through addRealNameCallback under "checkReal".
	 */
	public void checkReal(Map<String, Object> map) {
		SdkManager.getInstance().hasRealNameAccount(mActivity, addRealNameCallback("checkReal"));
	}



	public void showRealView(Map<String, Object> map) {
		SdkManager.getInstance().showRealNameView(mActivity, addRealNameCallback("showRealView"));
	}

	public void scanQRCode(Map<String, Object> params) {
		// Without an activity, for example before init or setActivity, the scan is skipped and
		// only logged.
		if (this.mActivity == null) {
			BCoreLog.e("need qr login,but activity is null,maybe not init");
			return;
		}
		SdkManager.getInstance().scanQRCode(this.mActivity);
	}

	public void openGameFloatWindow(Map<String, Object> params) {
		// Requires "x" and "y" entries whose text parses as int. A missing key throws
		// NullPointerException, and other text throws NumberFormatException.
		int x = Integer.parseInt(params.get("x").toString());
		int y = Integer.parseInt(params.get("y").toString());
		BCoreLog.i("openFloatWindow :" + x + "|" + y);
		SdkManager.getInstance().createToolbar().open(this.mActivity, x, y);
	}

	public void closeGameFloatWindow(Map<String, Object> params) {
		BCoreLog.i("closeFloatWindow");
		SdkManager.getInstance().createToolbar().close();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
		super.onActivityResult(requestCode, resultCode, data, gameData);
		// Activity results go to the base class first and then to the SDK.
		SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shared callback for checkReal and showRealView. Null name or card becomes "", and idType is
	 * always "1". The log line says "checkReal" whatever funcName is. The data is dropped when
	 * flag is false, so for example showRealView reports code 0, "showRealView flag:false" and
	 * null data.
	 */
	private RealNameCallback addRealNameCallback(final String funcName) {
		return new RealNameCallback() {
			public void onResult(boolean flag, String realName, String card) {
				JSONObject data = new JSONObject();

				try {
					data.put("card", card == null ? "" : card);
					data.put("idType", "1");
					data.put("realName", realName == null ? "" : realName);
				} catch (JSONException e) {
					e.printStackTrace();
				}

                MelleRelLog.d(PluginImpl.this.TAG, "checkReal:" + data.toString());
                if (!flag) {
                    data = null;
				}

				PlatformCallbackHandler.getInstance().callExtraResult(funcName, flag ? 1 : 0, funcName + " flag:" + flag, data);
			}
		};
	}

	/**
	 * 实名认证接口
	 * @param params 传入的信息,包括:
	 *             realName:姓名
	 *             card:身份证号码
	 */
	public void authentication(Map<String, Object> params) {
		// Forwards to the map-based realNameAuth, which reports under the fixed name
		// "authentication".
		realNameAuth(params);
	}

	private void realNameAuth(Map<String, Object> funcParams) {
		ExtRealNameCallback extRealNameCallback = new ExtRealNameCallback() {
			public void onResult(boolean flag,String realName, String card,
								 String desc) {
                JSONObject data = new JSONObject();
                try {
                    data.put("card", card == null ? "" : card);
                    data.put("idType", "1");
                    data.put("realName", realName == null ? "" : realName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The SDK's desc becomes the message, and name and card data are attached only
                // when flag is true.
                PlatformCallbackHandler.getInstance().callExtraResult("authentication", flag?1:0,desc,flag?data:null);
			}
		};
        // A null or empty map is answered with code 0 before any JSON is built. Otherwise the map
        // is converted key by key into a JSONObject; one without realName or card is answered
        // like an empty map.
        if(funcParams == null || funcParams.size() == 0) {
            PlatformCallbackHandler.getInstance().callExtraResult("authentication",
                    0, "身份信息为空", null);
        } else {
            try {
                JSONObject jsonParam = new JSONObject(funcParams);
                String realName = jsonParam.getString("realName");
                String idCard = jsonParam.getString("card");
                // Unlike the string variant's -2 and -3, every rejection here uses code 0 and
                // differs only in its message.
                if (TextUtils.isEmpty(realName)){
                    PlatformCallbackHandler.getInstance().callExtraResult("authentication",
                            0, "姓名为空", null);
                }else if (TextUtils.isEmpty(idCard)){
                    PlatformCallbackHandler.getInstance().callExtraResult("authentication",
                            0, "身份证号码为空", null);
                }else {
                    SdkManager.getInstance().realNameAuthentication(mActivity,realName,idCard,extRealNameCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                PlatformCallbackHandler.getInstance().callExtraResult("authentication",
                        0, "身份信息为空", null);
            }
        }
	}

    /**
     * 打开“隐私政策”
     * @param map 扩展参数
     */
    public void KGOpenPrivacy(Map<String, Object> map) {
        // Opens the SDK's privacy page; the map is ignored.
        SdkManager.getInstance().privacy(mActivity);
    }

    /**
     * 打开“用户服务协议”
     * @param map 扩展参数
     */

    public void KGOpenUserService(Map<String, Object> map) {

        // Opens the SDK's user-service agreement page; the map is ignored.
        SdkManager.getInstance().userServices(mActivity);
    }

	/**
	 * 判断是否是KG平台
	 * @param map 扩展参数
	 * @return 始终为true
	 */
    public boolean isKG(Map<String, Object> map) {

        return true;
    }



}
