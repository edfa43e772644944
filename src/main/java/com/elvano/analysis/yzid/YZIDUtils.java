/*
 * Collects what a yzid and its device record are built from. Most methods forward to Tools, with
 * the context passed on or ignored. Only getMacAddress, getOAID, getPseudoUniqueID and getCpuAbi
 * add logic of their own: a MAC fallback, a main-thread OAID callback, an id made from Build
 * fields and the first supported ABI.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.elvano.analysis.internal.Tools;
import com.elvano.analysis.yzid.callback.OnOAIDCallback;
import com.vendor.deviceid.IdService;

/**
 * The hardware ids and device facts behind a yzid and its device record.
 */
class YZIDUtils {
    /** resultType of getOAID */
    static final int OAID_OK = 0;
    /**
     * resultType when the id service returns null, for example on a device without it.
     */
    static final int OAID_NOT_SUPPORTED = 1;

    static String getPhoneImei(Context context) {
        return Tools.getImei(context);
    }

    static String getANDROID_ID(Context context) {
        return Tools.getAndroidId(context);
    }

    /**
     * The context is not passed on; the MAC always comes from wlan0.
     */
    static String getMacFromHardware(Context context) {
        return Tools.getMacFromHardware();
    }

    /**
     * The Wi-Fi MAC, or the wlan0 one when Android hides it behind 02:00:00:00:00:00.
     */
    static String getMacAddress(Context context) {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // A null, empty or placeholder Wi-Fi MAC falls back to wlan0, and that can still be "".
        return mac == null || mac.isEmpty() || "02:00:00:00:00:00".equals(mac) ? Tools.getMacFromHardware() : mac;
    }

    /**
     * Asks the vendor's id service; the answer comes on the main thread, "" when there is none.
     */
    static void getOAID(Context context, final OnOAIDCallback callback) {
        // The service is called on the caller's thread; only the answer is posted.
        final String oaid = IdService.getOaid(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The callback runs later on the main thread, even when getOAID was itself called
                // there.
                callback.onResult(oaid == null ? "" : oaid, oaid == null ? OAID_NOT_SUPPORTED : OAID_OK);
            }
        });
    }

    /**
     * Built from the build's fields only, so it is the same on every start.
     */
    static String getPseudoUniqueID() {
        // Each of the 12 Build strings adds one digit, its length mod 10, after "35": BRAND
        // "google" adds 6, so the result is 14 characters long.
        return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
    }

    static String getCpuAbi() {
        // The first ABI is the device's preferred one; an empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The methods from here on forward to Tools unchanged.
     */
    static String getNetworkType(Context context) {
        return Tools.getNetworkType(context);
    }

    static String getNetOperator(Context context) {
        return Tools.getNetOperator(context);
    }

    static String getAndroidVersion() {
        return Tools.getAndroidVersion();
    }

    static String getPackageName(Context context) {
        return Tools.getPackageName(context);
    }

    static String getResolution(Context context) {
        return Tools.getResolution(context);
    }

    static String getTotalMemory(Context context) {
        return Tools.getMemTotalSize(context);
    }

    static String getFreeMem(Context context) {
        return Tools.getMemAvailableSize(context);
    }

    static String getRomTotalSize(Context context) {
        return Tools.getRomTotalSize(context);
    }

    static String getRomAvailableSize(Context context) {
        return Tools.getRomAvailableSize(context);
    }

    static boolean isVpnUsed() {
        return Tools.isVpnUsed();
    }

    static String getLocalIpAddress(Context context) {
        return Tools.getLocalIpAddress();
    }
}
