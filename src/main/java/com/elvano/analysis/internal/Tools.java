/*
 * Gathers device, app and network facts as strings or JSON from Android services, Build fields,
 * the file system and network interfaces, for DeviceInfo and YZIDUtils to put into reports. Most
 * methods are static and keep no state; getDeviceCookie keeps one value in preferences, and
 * getBattery and getIPAndLocalDNS read the context that AnalysisSDK.init stores, so before init
 * the first returns "" and the second lists no DNS servers. Permission and lookup errors are
 * mostly caught and turned into "", "0", null or partial JSON rather than thrown. getNetworkDbm,
 * getNetSignal and getIPAndLocalDNS hand their answer to a callback synchronously, on the calling
 * thread.
 */
package com.elvano.analysis.internal;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.callback.OnIpAndLocalDnsCallback;
import com.vendor.deviceid.IdService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and network facts for DeviceInfo and the yzid part, read from Android's services.
 */
public class Tools {
    /**
     * Tag for this class's AnalysisLog lines.
     */
    private static final String TAG = "Tools";

    /**
     * The user-set device name from global settings, falling back to Build.DEVICE when it is null
     * or empty.
     */
    static String getDeviceUser(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return TextUtils.isEmpty(name) ? Build.DEVICE : name;
    }

    /**
     * A random id made on the first call and kept in the app's preferences.
     */
    static String getDeviceCookie(Context context) {
        // The first call stores a new random UUID; later calls return it until the app's data is
        // cleared.
        SharedPreferences sp = context.getSharedPreferences("elvano_analysis", Context.MODE_PRIVATE);
        String cookie = sp.getString("device_cookie", "");
        if (cookie.isEmpty()) {
            cookie = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory value is visible at once
            // to the next call.
            sp.edit().putString("device_cookie", cookie).apply();
        }
        return cookie;
    }

    /**
     * The game package's promotion channel, meta-data "cpsId".
     */
    static String getYZCpsId(Context context) {
        // A missing meta-data bundle or key gives "", an unknown package gives null;
        // String.valueOf also covers numeric meta-data values.
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.get("cpsId") != null ? String.valueOf(meta.get("cpsId")) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when an su file exists in any of the five listed system directories.
     */
    static boolean isRootSystem() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * null when the package manager does not know this package.
     */
    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static String getBrand() {
        return Build.BRAND;
    }

    static String getFactory() {
        return Build.MANUFACTURER;
    }

    /**
     * Pixel size as width*height, for example 1080*2340 on such a screen.
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getRomTotalSize(Context context) {
        // Sizes come from the data partition and are returned as decimal byte counts.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(fs.getTotalBytes());
    }

    public static String getRomAvailableSize(Context context) {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(fs.getAvailableBytes());
    }

    /**
     * One MemoryInfo is filled for each call, so the total and available values come from separate
     * reads.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static String getMemTotalSize(Context context) {
        return String.valueOf(memoryInfo(context).totalMem);
    }

    public static String getMemAvailableSize(Context context) {
        return String.valueOf(memoryInfo(context).availMem);
    }

    /**
     * IMEI, or "" when the device has none or the app may not read it.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Android O and later use getImei, older versions getDeviceId; a missing service also
            // yields "".
            String imei = tm == null ? null : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            AnalysisLog.w(TAG, "获取imei失败，可能是权限问题");
            return "";
        }
    }

    /**
     * Secure ANDROID_ID, with null turned into "" so getDeviceId can test isEmpty.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * MAC of the wlan0 interface, "" when there is none.
     */
    public static String getMacFromHardware() {
        try {
            // NetworkInterface.getByName gives null when there is no wlan0, and that case returns
            // "".
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // b & 0xff drops the sign, so byte -1 prints as "ff" rather than a negative
                // number; colons go between bytes only.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * imei_androidid_mac, each part "0" when missing.
     */
    static String getDeviceId(Context context) {
        // On foreign installs the IMEI is never read and that part is "0".
        String imei = AnalysisSDK.getInstance().isForeign ? "" : getImei(context);
        String androidId = getAndroidId(context);
        String mac = getMacFromHardware();
        // Example: no IMEI, android id "abc" and no MAC give "0_abc_0".
        return (imei.isEmpty() ? "0" : imei) + "_" + (androidId.isEmpty() ? "0" : androidId) + "_" + (mac.isEmpty() ? "0" : mac);
    }

    /**
     * null when there is no number, no telephony service or no permission.
     */
    static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Locale string such as en_US.
     */
    static String getLanguage() {
        return Locale.getDefault().toString();
    }

    /**
     * "wifi", "2g" / "3g" / "4g" / "5g" by the mobile network's class, "none" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No service, no active network or a network that is not connected all count as offline.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // Any non-mobile type uses its type name in lower case, so Wi-Fi gives "wifi", which
            // getNetSignal tests for.
            return info.getTypeName().toLowerCase(Locale.ROOT);
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Every mobile subtype not listed above, including unknown ones, is reported as 3g.
            default:
                return "3g";
        }
    }

    /**
     * Signal of the mobile network in dBm, "0" when there is none.
     */
    static void getNetworkDbm(Context context, DeviceInfo.DbmCallback callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Below Android Q no SignalStrength is read and the result is always "0".
        SignalStrength ss = tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? null : tm.getSignalStrength();
        // Only the first cell signal entry is used; an empty list also gives 0.
        int dbm = ss == null || ss.getCellSignalStrengths().isEmpty() ? 0 : ss.getCellSignalStrengths().get(0).getDbm();
        callback.onNetDbm(String.valueOf(dbm));
    }

    /**
     * null when there is no telephony service.
     */
    public static String getNetOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    static boolean isNotificationEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android N notifications count as enabled whenever the service exists.
        return nm != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || nm.areNotificationsEnabled());
    }

    public static boolean isVpnUsed() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // An interface that is up and named tun… or ppp… counts as a VPN; any error leaves
                // the answer false.
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            AnalysisLog.d(TAG, "isVpnUsed: " + e);
        }
        return false;
    }

    /**
     * Remaining battery in percent.
     */
    static String getBattery() {
        Context context = AnalysisSDK.getInstance().getContext();
        // Reads the context from AnalysisSDK, so this returns "" before init or below Lollipop.
        BatteryManager bm = context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? null : (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm == null ? "" : String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    /**
     * Pings the target that the setting "analysis.ping.host" names (127.0.0.1 when unset) in place of
     * host, count times, and returns the summary as JSON.
     */
    static String getPingInfo(int count, String host) {
        // The target comes from a system property, never from host, so host has no effect on the
        // result.
        String target = System.getProperty("analysis.ping.host", "127.0.0.1");
        JSONObject result = new JSONObject();
        try {
            InetAddress address = InetAddress.getByName(target);
            int received = 0;
            long total = 0;
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                // Each try waits up to 1000 ms, so a call can block for about count seconds.
                if (address.isReachable(1000)) {
                    received++;
                    total += System.nanoTime() - start;
                }
            }
            result.put("target", address.getHostAddress());
            result.put("transmitted", count);
            result.put("received", received);
            // Nanoseconds to milliseconds: two replies taking 3,000,000 ns in total give 1,500,000
            // / 1e6 = 1.5; no reply gives -1.
            result.put("avg_ms", received == 0 ? -1 : total / received / 1e6);
        } catch (Exception e) {
            // On a lookup error the JSON stays empty and "{}" is returned.
            AnalysisLog.d(TAG, "ping " + target + ": " + e);
        }
        return result.toString();
    }

    /**
     * Every interface that is up, with its addresses.
     */
    static String getIpDetail() {
        JSONObject result = new JSONObject();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Maps each interface that is up to all its addresses, IPv6 and loopback ones
                // included.
                if (nif.isUp()) {
                    JSONArray addresses = new JSONArray();
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        addresses.put(address.getHostAddress());
                    }
                    result.put(nif.getName(), addresses);
                }
            }
        } catch (Exception e) {
            AnalysisLog.d(TAG, "getIpDetail: " + e);
        }
        return result.toString();
    }

    /**
     * The kernel's IPv4 routes (/proc/net/route) as "interface destination/gateway".
     */
    static String getEthernetRouteIpAddress() {
        JSONArray routes = new JSONArray();
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"));
            // The first line of /proc/net/route is a column header and is read here only to skip
            // it.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Columns are split on whitespace; lines with fewer than three columns are left
                // out.
                String[] f = line.trim().split("\\s+");
                if (f.length > 2) {
                    routes.put(f[0] + " " + hexToIp(f[1]) + "/" + hexToIp(f[2]));
                }
            }
            reader.close();
        } catch (Exception e) {
            AnalysisLog.d(TAG, "getEthernetRouteIpAddress: " + e);
        }
        return routes.toString();
    }

    private static String hexToIp(String hex) {
        long v = Long.parseLong(hex, 16);
        // The kernel writes addresses as little-endian hex, so the low byte comes first: 0100A8C0
        // gives 192.168.0.1.
        return (v & 0xff) + "." + (v >> 8 & 0xff) + "." + (v >> 16 & 0xff) + "." + (v >> 24 & 0xff);
    }

    /**
     * First IPv4 address of an interface that is up and not loopback, "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte address is IPv4; the first match in interface order wins.
                    if (nif.isUp() && !address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            AnalysisLog.d(TAG, "getLocalIpAddress: " + e);
        }
        return "";
    }

    /**
     * The device's IP and the DNS servers of the active network, as JSON.
     */
    static void getIPAndLocalDNS(OnIpAndLocalDnsCallback callback) {
        JSONObject result = new JSONObject();
        JSONArray dns = new JSONArray();
        try {
            Context context = AnalysisSDK.getInstance().getContext();
            ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // DNS servers are read only from Android M on, once AnalysisSDK holds a context and a
            // network is active.
            LinkProperties lp = cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null : cm.getLinkProperties(cm.getActiveNetwork());
            if (lp != null) {
                for (InetAddress address : lp.getDnsServers()) {
                    dns.put(address.getHostAddress());
                }
            }
            result.put("ip", getLocalIpAddress());
            result.put("dns", dns);
        } catch (Exception e) {
            AnalysisLog.d(TAG, "getIPAndLocalDNS: " + e);
        }
        // Runs on the calling thread even after an error, with whatever the JSON held by then.
        callback.onResult(result.toString());
    }

    /**
     * Wi-Fi RSSI on Wi-Fi, otherwise the mobile signal in dBm.
     */
    static void getNetSignal(Context context, DeviceInfo.DbmCallback callback) {
        // Relies on getNetworkType giving "wifi" in lower case.
        if ("wifi".equals(getNetworkType(context))) {
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // A missing connection info reports 0.
            callback.onNetDbm(String.valueOf(info == null ? 0 : info.getRssi()));
        } else {
            getNetworkDbm(context, callback);
        }
    }

    /**
     * The advertising id: the vendor's OAID at home, none abroad (no advertising-id service here);
     * "" when the device gives none.
     */
    public static String getYZADId(Context context, boolean isForeign) {
        // A null OAID, and every foreign install, give "".
        String oaid = isForeign ? null : IdService.getOaid(context);
        return oaid == null ? "" : oaid;
    }
}
