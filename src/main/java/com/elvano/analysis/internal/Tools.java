package com.elvano.analysis.internal;

import android.content.Context;

import com.elvano.analysis.callback.OnIpAndLocalDnsCallback;

public class Tools {
    static String getDeviceUser(Context context) {
        return null;
    }

    static String getDeviceCookie(Context context) {
        return null;
    }

    static String getYZCpsId(Context context) {
        return null;
    }

    static boolean isRootSystem() {
        return false;
    }

    static String getAndroidVerion() {
        return null;
    }

    static String getPackageName(Context context) {
        return null;
    }

    static String getVersionName(Context context) {
        return null;
    }

    static String getBrand() {
        return null;
    }

    static String getFactory() {
        return null;
    }

    static String getResolution(Context context) {
        return null;
    }

    static String getRomTotalSize(Context context) {
        return null;
    }

    static String getRomAvailableSize(Context context) {
        return null;
    }

    static String getMemTotalSize(Context context) {
        return null;
    }

    static String getMemAvailableSize(Context context) {
        return null;
    }

    static String getDeviceId(Context context) {
        return null;
    }

    static String getPhoneNumber(Context context) {
        return null;
    }

    static String getLanguage() {
        return null;
    }

    static String getNetworkType(Context context) {
        return null;
    }

    static void getNetworkDbm(Context context, DeviceInfo.DbmCallback callback) {
    }

    static String getNetOperator(Context context) {
        return null;
    }

    static boolean isNotificationEnabled(Context context) {
        return false;
    }

    static boolean isVpnUsed() {
        return false;
    }

    static String getBattery() {
        return null;
    }

    static String getPingInfo(int count, String host) {
        return null;
    }

    static String getIpDetail() {
        return null;
    }

    static String getEthernetRouteIpAddress() {
        return null;
    }

    static void getIPAndLocalDNS(OnIpAndLocalDnsCallback callback) {
    }

    static void getNetSignal(Context context, DeviceInfo.DbmCallback callback) {
    }

    public static String getYZADId(Context context, boolean isForeign) {
        return null;
    }
}
