/*
 * Exposes the SDK's public entry points through a lazily created singleton. Most calls first pass
 * isInited, and many also require ConfigManager's init info. init derives the channel id and
 * starts SdkCore. login may detour through the privacy page, stashing its callback for
 * readAfterLogin. pay chooses between direct payment, an anti-addiction check handled by
 * FcmPayCallback, or a dialog, and onActivityResult decodes QR scan results for LoginManager.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.OnGuestModeFCMResultListener;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.common.util.PrefsUtil;
import com.elvano.sdk.platform.common.util.SdkTracker;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.AnalyticsUtil;
import com.elvano.sdk.platform.common.util.EventLogUtil;
import com.elvano.sdk.platform.common.util.SourceType;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.core.SdkCore;
import com.elvano.sdk.platform.module.login.LoginManager;
import com.elvano.sdk.platform.module.pay.PayManager;
import com.elvano.sdk.platform.module.pay.QrCodec;
import com.elvano.sdk.platform.module.toolbar.ToolBar;
import com.elvano.sdk.platform.module.upgrade.UpgradeManager;
import com.elvano.sdk.platform.third.QrScanner;

import java.util.Map;

public final class SdkManager {
	private static SdkManager sSdkManager;
	private ToolBar mToolBar;
	/**
	 * Login callback kept while the privacy page is shown; readAfterLogin resumes login with it.
	 */
	private AccountCallback callback;
    /**
     * Forbid messages that FcmPayCallback indexes by FCMPayStatus.forbid_status; index 0 is empty.
     */
    String[] payTips = {"", "由于您未满8周岁，已被纳入防沉迷系统，限制充值。", "由于您未满16周岁，已被纳入防沉迷系统，单笔充值金额不可高于50元。", "由于您未满16周岁，已被纳入防沉迷系统，月累充最多200元。", "由于您未满18周岁，已被纳入防沉迷系统，单笔充值金额不可高于100元。", "由于您未满18周岁，已被纳入防沉迷系统，月累充最多400元。"};

	/**
	 * synchronized stops concurrent first calls from creating two instances.
	 */
	public static synchronized SdkManager getInstance() {
		if (sSdkManager == null) {
			sSdkManager = new SdkManager();
		}
		return sSdkManager;
	}

    /**
     * The tracking call runs whether or not the SDK is initialized; the toast appears only when it
     * is not.
     */
    private boolean isInited(Context context) {
		final boolean inited = SdkCore.getInstance().isInitialized();
		if (!inited) {
			ToastUtil.show(context, "未初始化");
		}
        SdkTracker.getInstance().track(context);
		return inited;
	}

	private boolean isRead(Context context) {
		return PrefsUtil.getBoolean(context, "isRead");
	}

	/**
	 * True when a privacy config exists and its desc differs from the stored privacyVersion. For
	 * example, stored v1 against desc v2 gives true, and a null config gives false.
	 */
	private boolean hasNewPrivacy(Context context) {
		InitConfig conf = ConfigManager.getInstance().getPrivacyConfig();
		return conf != null && !conf.getDesc().equals(PrefsUtil.getString(context, "privacyVersion"));
	}

	private boolean isAdUse() {
        boolean isReal = false;
		InitConfig conf = ConfigManager.getInstance().getRealNameConfig();
		if (conf != null && !conf.isChare()) {
			isReal = LoginManager.getInstance().isAdEnabled();
		} else {
			isReal = true;
		}
		return isReal;
	}

	private boolean payable() {
		boolean isReal = false;
		InitConfig conf = ConfigManager.getInstance().getPayConfig();
		if (conf != null && !conf.isChare()) {
			isReal = LoginManager.getInstance().isAdEnabled();
		} else {
			isReal = true;
		}
        return isReal;
	}

	/**
	 * Ad-based payment applies only when real-name verification is required. In that case a
	 * missing ad config allows it; otherwise adAuthenticate decides.
	 */
	private boolean payableWithAd() {
		boolean isAdUse = false;
		boolean isRealName = LoginManager.getInstance().isRealNameRequired();
		if (isRealName) {
			InitConfig conf = ConfigManager.getInstance().getAdConfig();
			if (conf == null) {
				isAdUse = true;
			} else {
				isAdUse = conf.adAuthenticate();
			}
		} else {
			isAdUse = false;
		}
		return isAdUse;

	}

	/**
	 * A missing real-name config allows direct payment; otherwise its isReal flag decides.
	 */
	private boolean payableWithNormal() {
		boolean isReal = false;
		InitConfig conf = ConfigManager.getInstance().getRealNameConfig();
		if (conf == null) {
			isReal = true;
		} else {
			isReal = conf.isReal();
		}
		return isReal;
	}

	public void privacy(Context context) {
		InitConfig conf = ConfigManager.getInstance().getPrivacyConfig();
		if (conf != null) {
			UiManager.getInstance().loadWeb(context, conf.getValue());
		}
	}

	public void scanQRCode(Activity activity) {
		if (isInited(activity)) {
            QrScanner.start(activity);
		} else {
			LogUtils.e("qrcode is not init");
		}
	}

	public void userServices(Context context) {
		InitConfig conf = ConfigManager.getInstance().getUserServicesConfig();
		if (conf != null) {
			UiManager.getInstance().loadWeb(context, conf.getValue());
		}
	}

	public void guestLogin(Context context, AccountCallback callback) {
		if (isInited(context)) {
			UiManager.getInstance().guestLogin(context, callback);
		}
	}

	/**
	 * 查看是否有绑定正式账号
	 *
	 * @param context
	 * @param callback
	 */
	public void hasRealNameAccount(Context context, RealNameCallback callback) {
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			LoginManager.getInstance().queryRealName(context, callback);
		}
	}

	/**
	 * 手动调用实名认证接口
	 * 
	 * @param context
	 * @param name
	 * @param cardId
	 * @param callback
	 */
	public void realNameAuthentication(Context context, String name, String cardId, ExtRealNameCallback callback) {
		// Unlike the other init-info checks, this one reports failure through the callback instead
		// of silently doing nothing.
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			LoginManager.getInstance().authenticate(context, name, cardId, callback);
		} else {
			callback.onResult(false, null, null, "当前未登录，请先登录");
		}
	}

	/**
	 * 手动调用实名认证前置页面
	 * 
	 * @param context
	 * @param callback
	 */
	public void showAuthenticationFore(Context context, String name, RealNameCallback callback) {
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			LoginManager.getInstance().setRealNameCallback(callback);
			LoginManager.getInstance().showAuthentication(context, name);
		}
	}

    public void changeAccount(Context context) {
		if (isInited(context)) {
			UiManager.getInstance().changeAccount(context);
		}
	}

	public void showRealNameView(Context context, RealNameCallback callback) {
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			LoginManager.getInstance().setRealNameCallback(callback);
			LoginManager.getInstance().showRealName(context);

		}
	}

	public void showPrivacyPolicyView(Context context) {
		UiManager.getInstance().readMe(context);
	}

	public void init(Context context, GameConfig config, InitCallback callback) {
		if (config == null) {
			ToastUtil.show(context, "请进行必要的初始化配置");
		} else {
			AnalyticsUtil.init(context);
			String cpsId = CommonUtil.getCpsId(context);
			// The channel id falls back in order: first the CPS id, unless it is empty or "0";
			// then the channel id; then appId_0_0. For example, appId 1001 with no ids gives
			// "1001_0_0".
			if (TextUtils.isEmpty(cpsId) || "0".equals(cpsId)) {
				cpsId = CommonUtil.getChannelId(context);
			}
			if (TextUtils.isEmpty(cpsId)) {
				cpsId = config.getAppId() + "_" + 0 + "_" + 0;
			}
			LogUtils.d("cpsId=" + cpsId);
			// The channel is set on the config before it is stored, so ConfigManager holds the
			// derived value when SdkCore.init runs.
			config.setChannel(cpsId);
			ConfigManager.getInstance().setGameConfig(config, context);
			SdkCore.getInstance().init(context, callback);
			LogUtils.allowE = true;
		}
	}

	public void isBind(Context context, BindCallback callback) {
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			UpgradeManager.getInstance().checkBindStatus(context, callback);
		}
	}

	public void bind(Context context, BindCallback callback) {
		if (isInited(context)) {
			if (ConfigManager.getInstance().getInitInfo() != null) {
                // Sets the shared EventLogUtil source type to GAME before the bind flow starts.
                EventLogUtil.sourceType = SourceType.GAME;
				UpgradeManager.getInstance().startBind(context, callback);
			}
		}
	}

	/**
	 * 提交sdk扩展日志
	 * 
	 * @param context
	 * @param type
	 * @param params
	 */
	public void submitExtendData(Context context, YZLogType type, Map<String, String> params) {
		if (isInited(context)) {
			AnalyticsUtil.submit(context, type, params);
		}
	}

	public void login(Context context, AccountCallback callback) {
		if (isInited(context)) {
			// Both an unread privacy notice and a changed privacy version send the user to the
			// privacy page first, and login continues later through readAfterLogin.
			if (!isRead(context)) {
				this.callback = callback;
				UiManager.getInstance().readMe(context);
			} else {
				if (hasNewPrivacy(context)) {
					this.callback = callback;
					UiManager.getInstance().readMe(context);
				} else {
					UiManager.getInstance().login(context, callback);
				}
			}
		}
	}

	/**
	 * Returns null until SdkCore is initialized; after that it returns one shared ToolBar, so the
	 * two calls in enterGame get the same instance.
	 */
	public synchronized ToolBar createToolbar() {
		if (SdkCore.getInstance().isInitialized()) {
			if (mToolBar == null) {
				mToolBar = new ToolBar();
			}
			return mToolBar;
		} else {
			return null;
		}
	}

    public void enterGame(Activity activity) {
		if (createToolbar() != null) {
			createToolbar().showYmhy(activity);
		}
	}

	public void checkGuestModeFCM(Context context, OnGuestModeFCMResultListener listener) {
		LoginManager.getInstance().checkGuestFcm(context, listener);
	}

	public void pay(final Context context, final String amount, final String title, final String order, final String extras,
                    final PayCallback callback) {
		if (isInited(context) && ConfigManager.getInstance().getInitInfo() != null) {
			// Checks run in order: ad-authenticated payment, then normal real-name payment, then
			// the anti-addiction check if one is required, otherwise only the dialog. For example,
			// with real name not required and no real-name config, payableWithAd is false and
			// payableWithNormal is true, so payment proceeds directly.
			if (payableWithAd()) {

				PayManager.pay(context, amount, title, order, extras, callback);

			} else if (payableWithNormal()) {

				PayManager.pay(context, amount, title, order, extras, callback);

			} else {
				if (LoginManager.getInstance().isFcmRequired()) {
					LoginManager.getInstance().checkFcm(context, amount, new FcmPayCallback(this, context, amount, title, order, extras, callback));
				} else {
					LoginManager.getInstance().showFcmDialog(context);
				}
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only QR scanner results are handled. result_type 1 carries the scanned text, 2 means
		// failure, and any other value is ignored.
		if (requestCode == QrScanner.REQUEST_CODE && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				if (bundle.getInt("result_type") == 1) {
					String result = bundle.getString("result_string");
					LogUtils.d("二维码源码:" + result);
					// A null decode is reported to LoginManager the same way as a failed scan.
					byte[] decoded = QrCodec.decode(result);
					if (decoded == null) {
						LogUtils.e("二维码扫码encode为空");
						LoginManager.getInstance().onScanFailed();
					} else {
						// The bytes are turned into text with the platform default charset.
						String content = new String(decoded, 0, decoded.length);
						LogUtils.d("二维码扫描结果：" + content);
						LoginManager.getInstance().handleScanResult(content);
					}
				} else if (bundle.getInt("result_type") == 2) {
					LoginManager.getInstance().onScanFailed();
				}
			}
		}

	}

	/**
	 * Does nothing unless login stored a callback when it diverted to the privacy page.
	 */
	public void readAfterLogin(Context activity) {
		if (callback != null) {
			UiManager.getInstance().login(activity, callback);
		}
	}

}
