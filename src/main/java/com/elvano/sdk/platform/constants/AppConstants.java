/*
 * Gathers the shared literals the SDK uses: fully qualified names of its screen model classes,
 * keys for values passed between components, file and channel names, payment field names and
 * activity request codes. Keeping them here gives the code that writes a key and the code that
 * reads it one spelling. Each value is a compile-time constant, and Java copies these into the
 * classes that use them, so a changed value reaches that code only once it is rebuilt.
 */
package com.elvano.sdk.platform.constants;

public final class AppConstants {

    /**
     * Each *ModelClass value is a class name held as text, not a class literal. Renaming or moving
     * that class leaves the string naming a class that no longer exists, and no compile step
     * checks it. Every one of these strings begins with packageNamePrefix.
     */
    public static final String findSmsTipModelClass = "com.elvano.sdk.platform.module.upgrade.FindSmsTipModel";
    public static final String reBindMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ReBindMobileModel";
    public static final String upgradeGuestSuccessModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel";
    public static final String upgradeProtectTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel";
    public static final String upgradeGuestTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestTipsModel";
    public static final String upgradeBindedTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel";
    public static final String forgotAccountModelClass = "com.elvano.sdk.platform.module.forgot.ForgotAccountModel";
    public static final String forgotSetPwdModelClass = "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel";
    public static final String forgotUnbindModelClass = "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel";

    public static final String forgotCaptchaModelClass = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel";
    public static final String logoutModelClass = "com.elvano.sdk.platform.module.exit.LogoutModel";
    public static final String webModelClass = "com.elvano.sdk.platform.module.web.WebModel";
    public static final String noticeModelClass = "com.elvano.sdk.platform.module.notice.NoticeModel";
    public static final String perPictureModelClass = "com.elvano.sdk.platform.third.zxing.activity.PerPictureModel";
    public static final String captureModelClass = "com.elvano.sdk.platform.third.zxing.activity.CaptureModel";
    public static final String hideNoticeModelClass = "com.elvano.sdk.platform.module.toolbar.HideNoticeModel";

    public static final String userAgreementModelClass = "com.elvano.sdk.platform.module.notice.UserAgreementModel";

    /**
     * These are keys for values passed by name. Each string must match, character for character,
     * between the code that stores a value and the code that reads it.
     */
    public static final String classKey = "class";
    public static final String accountKey = "account";
    public static final String orientationKey = "orientation";
    public static final String themeDialogKey = "theme_dialog";
    /**
     * The key is matched by its exact characters, doubled n included. Values already stored under
     * this string are found only while it stays the same.
     */
    public static final String controllerIdKey = "conntroller_id";
    public static final String gameIdKey = "gameId";
    public static final String loginActionKey = "login_action";
    /**
     * sessionIdKey ("sessionId") and sessionIdParamKey ("session_id") use different case styles,
     * so they are two distinct keys and cannot stand in for each other.
     */
    public static final String sessionIdKey = "sessionId";
    public static final String sessionKeyKey = "sessionKey";
    /**
     * This is a plain literal, not derived from anything, so it changes only when this line is
     * edited.
     */
    public static final String sdkVersion = "5.2.8";
    public static final String backFromAccountKey = "back_from_account";
    public static final String pluginApkName = "yzsdk_plugin.apk";

    /**
     * The three request codes, 101, 22 and 666666, are all different. A result handler can
     * therefore tell the capture, SDK and payment results apart by code alone.
     */
    public static final int captureRequestCode = 101;

    public static final String packageNamePrefix = "com.elvano.sdk.platform";
    /**
     * Holds the same text as the Android platform's default intent category, so an intent or
     * filter using this string matches that category.
     */
    public static final String defaultCategory  = "android.intent.category.DEFAULT";
    public static final int wxPayRequestCode  = 666666;
    public static final int sdkRequestCode  = 22;
    /**
     * An intent action string. Intents are matched on the exact action text, so it must stay
     * identical wherever it is sent and filtered.
     */
    public static final String wxPayAction  = "android.intent.action.WXPAY";

    /**
     * The keys from here to sequenceKey are lowercase field names with no separators, unlike most
     * keys in this class. They are compared as exact strings, so their spelling must be kept.
     */
    public static final String wxPayParamsKey = "wxpay_params";
    public static final String appIdKey = "appid";

    public static final String partnerIdKey = "partnerid";

    public static final String prepayIdKey = "prepayid";

    public static final String packageKey = "package";

    public static final String nonceStrKey = "noncestr";

    public static final String timestampKey = "timestamp";

    public static final String signKey = "sign";

    public static final String sequenceKey = "sequence";

    public static final String tokenKey = "token";
    public static final String sessionIdParamKey = "session_id";

    public static final String mobileKey = "mobile";
    public static final String mobileCodeKey = "mobile_code_key";
    public static final String typeKey = "type";
    public static final String mobileTypeKey = "mobile_type";
    public static final String bindKey = "bind";
    public static final String backModelKey = "back_model";
    public static final String hasCloseKey = "has_close";
    public static final String urlKey = "url";
    /**
     * configFileName has no extension, while dbName ends in .db and pluginApkName ends in .apk.
     */
    public static final String configFileName = "yzsdk_config";
    public static final String loginFlagKey = "login_flag";
    public static final String abnormalFlagKey = "abnormal_flag";
    public static final String captchaTimeKey = "captcha_time";
    public static final String realNameKey = "real_name";
    public static final String realCardKey = "real_card";
    public static final String idTypeKey = "id_type";
    public static final String realTypeKey = "real_type";
    public static final String isAdTypeKey = "is_adtype";
    public static final String innerRealTypeKey = "inner_real_type";
    public static final String qrResultKey = "qr_result";
    public static final String fromAccountKey = "from_account";
    public static final String upgradeKey = "upgrade";
    public static final String noticeKey = "notice";
    public static final String timeKey = "time";
    public static final String dbName = "yzsdk.db";
    /**
     * normalChannelName, importantChannelName and configChannelName share a prefix but are
     * separate strings. They stay distinct only as long as no two are given the same value.
     */
    public static final String normalChannelName = "yz_sdk_normal";
    public static final String importantChannelName = "yz_sdk_important";
    public static final String apkType = "apk";
    public static final String configChannelName = "yz_sdk_config";


    /**
     * Class-name strings of the same kind as the block above, here for the login, register and
     * upgrade screens. They carry the same need to track renames by hand.
     */
    public static final String bulletinModelClass = "com.elvano.sdk.platform.module.login.BulletinModel";
    public static final String accountModelClass = "com.elvano.sdk.platform.module.login.AccountModel";
    public static final String mobilePswModelClass = "com.elvano.sdk.platform.module.login.MobilePswModel";
    public static final String verifyModelClass = "com.elvano.sdk.platform.module.login.VerifyModel";
    public static final String mobileModelClass = "com.elvano.sdk.platform.module.login.MobileModel";
    public static final String selectModelNewClass = "com.elvano.sdk.platform.module.login.SelectModelNew";
    public static final String changeModelClass = "com.elvano.sdk.platform.module.login.ChangeModel";
    public static final String cdKeyModelClass = "com.elvano.sdk.platform.module.login.CDKeyModel";
    public static final String realNameModelClass = "com.elvano.sdk.platform.module.login.RealNameModel";
    public static final String realNameSuccessModelClass = "com.elvano.sdk.platform.module.login.RealNameSuccessModel";
    public static final String qrLoginModelClass = "com.elvano.sdk.platform.module.login.QRLoginModel";
    public static final String syVerifyModelClass = "com.elvano.sdk.platform.module.login.SYVerifyModel";
    public static final String queueModelClass = "com.elvano.sdk.platform.module.login.QueueModel";
    public static final String registAccountModelClass = "com.elvano.sdk.platform.module.regist.RegistAccountModel";
    public static final String registMobileModelClass = "com.elvano.sdk.platform.module.regist.RegistMobileModel";
    public static final String registCaptchaModelClass = "com.elvano.sdk.platform.module.regist.RegistCaptchaModel";
    public static final String upgradeAccountModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel";
    public static final String upgradeCaptchaModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel";
    public static final String upgradeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
    public static final String changeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ChangeMobileModel";
}
