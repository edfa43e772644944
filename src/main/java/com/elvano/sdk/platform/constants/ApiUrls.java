/*
 * Holds the network addresses the SDK calls, as fixed strings. Most are full https URLs on the
 * operator host under the V4s path, while paymentInfoUrl, fcmInfoUrl and abnormalLoginUrl point at
 * other hosts. Each public URL is a complete literal and is not built from the host and base
 * constants below, so moving a host means editing every string that contains it.
 */
package com.elvano.sdk.platform.constants;

public final class ApiUrls {
    public static final String loginMobUrl  = "https://sdk.operator.example/V4s/loginMob";
    public static final String changeAccountUrl = "https://sdk.operator.example/V4s/changeAccount";
    public static final String generateAuthTokenUrl  = "https://sdk.operator.example/V4s/generateAuthToken";
    public static final String activeUserUrl  = "https://sdk.operator.example/V4s/ActiveUser";
    public static final String otherRegisterUrl   = "https://sdk.operator.example/V4s/otherRegister";
    public static final String sdkOpenUrl  = "https://sdk.operator.example/sdk/open";
    public static final String articleListUrl = "https://sdk.operator.example/api/article/list";
    public static final String chkRealNameUrl = "https://sdk.operator.example/V4s/chkRealName";
    public static final String chkAdUserUrl  = "https://sdk.operator.example/V4s/chkAdUser";
    public static final String setRealNameUrl = "https://sdk.operator.example/V4s/setRealName";
    /**
     * Both this and fcmInfoUrl use the host that fcmHost also holds, not the operator host.
     */
    public static final String paymentInfoUrl  = "https://fcm.publisher.example/payment/get/info";
    public static final String fcmInfoUrl  = "https://fcm.publisher.example/fcm/v2/get/info";
    /**
     * These five private prefixes are not joined into any URL in this class. httpHost and
     * httpV4sBase use plain http and their partners use https, so the two in each pair differ only
     * in scheme.
     */
    private static final String  httpHost  = "http://sdk.operator.example";
    private static final String httpsHost = "https://sdk.operator.example";
    private static final String  fcmHost  = "https://fcm.publisher.example";
    private static final String  httpV4sBase  = "http://sdk.operator.example/V4s/";
    private static final String httpsV4sBase = "https://sdk.operator.example/V4s/";
    /**
     * These are bare host names with no scheme or path, unlike the URL constants. sdkHost matches
     * the host part of the operator URLs, and sdkV3Host is a different host.
     */
    public static final String sdkHost  = "sdk.operator.example";
    public static final String sdkV3Host = "sdkv3.publisher.example";
    public static final String emptyUrl = "";
    public static final String abnormalLoginUrl = "https://home.publisher.example/api/abnormal-login";


    /**
     * Public, and holds the same value as the private httpsHost.
     */
    public static final String sdkBaseUrl  = "https://sdk.operator.example";
    public static final String qrAuthUrl  = "https://sdk.operator.example/qr/auth";
    public static final String checkOrderUrl  = "https://sdk.operator.example/kaige/default/checkorder";
    /**
     * Unlike the other URLs, this value begins at the host name with no scheme in front.
     */
    public static final String alipaySecurityNotifyUrl   = "sdk.operator.example/pay/alipaySecurity/notify";
    public static final String bindMobileUrl  = "https://sdk.operator.example/V4s/bindMobile";
    public static final String changeMobileUrl  = "https://sdk.operator.example/V4s/changeMobile";
    public static final String checkAccountUrl  = "https://sdk.operator.example/V4s/checkAccount";
    public static final String checkCodeUrl  = "https://sdk.operator.example/V4s/checkCode";
    /**
     * Holds the same string as checkCodeUrl. The two are separate constants, so either can be
     * changed without the other.
     */
    public static final String checkCodeAltUrl  = "https://sdk.operator.example/V4s/checkCode";
    public static final String getMobileUserUrl  = "https://sdk.operator.example/V4s/getMobileUser";
    public static final String tLoginUrl  = "https://sdk.operator.example/V4s/tLogin";
    public static final String configUrl   = "https://sdk.operator.example/V4s/config";
    public static final String loginUrl  = "https://sdk.operator.example/V4s/login";
    public static final String logoutUrl  = "https://sdk.operator.example/V4s/logout";
    public static final String refreshCaptchaUrl  = "https://sdk.operator.example/V4s/refreshCaptcha";
    public static final String registerUrl  = "https://sdk.operator.example/V4s/register";
    public static final String sendCodeUrl  = "https://sdk.operator.example/V4s/sendCode";
    public static final String setNewPasswordUrl = "https://sdk.operator.example/V4s/setNewPassword";
    public static final String showCaptchaUrl  = "https://sdk.operator.example/V4s/showCaptcha";
    public static final String verifyUrl  = "https://sdk.operator.example/V4s/verify";
    public static final String verifyBySmsUrl   = "https://sdk.operator.example/V4s/verifyBySms";
    public static final String getUserTypeByMobileUrl  = "https://sdk.operator.example/V4s/getUserTypeByMobile";
}
