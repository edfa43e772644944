package com.elvano.analysis.yzid;

import android.content.Context;

import com.elvano.analysis.yzid.callback.OnOAIDCallback;

class YZIDUtils {
    static String getPhoneImei(Context context) {
        return "";
    }

    static String getANDROID_ID(Context context) {
        return "";
    }

    static String getMacFromHardware(Context context) {
        return "";
    }

    static String getMacAddress(Context context) {
        return "";
    }

    static void getOAID(Context context, OnOAIDCallback callback) {
    }

    static String getPesudoUniqueID() {
        return "";
    }

    static String getCpuAbi() {
        return "";
    }

    static String getNetworkType(Context context) {
        return "";
    }

    static String getNetOperator(Context context) {
        return "";
    }

    static String getAndroidVerion() {
        return "";
    }

    static String getPackageName(Context context) {
        return "";
    }

    static String getResolution(Context context) {
        return "";
    }

    static String getTotalMemory(Context context) {
        return "";
    }

    static String getFreeMem(Context context) {
        return "";
    }

    static String getRomTotalSize(Context context) {
        return "";
    }

    static String getRomAvailableSize(Context context) {
        return "";
    }

    static boolean isVpnUsed() {
        return false;
    }

    static String getLocalIpAddress(Context context) {
        return "";
    }
}
