/*
 * Gathers device, app and network facts into flat JSON strings for an analytics SDK, through one
 * process-wide instance. Static facts are read lazily through cached getters, while changing ones
 * such as battery, free space and network type are read fresh on every serialization. Each public
 * method first stores the passed Context in shared state that the getters use. A null context
 * returns an empty object and touches nothing. getNetWorkConfig starts five network probes that
 * report into a counter, and tells the caller once all five have reported. toJsonNetData can then
 * include their results.
 */
package com.elvano.analysis.internal;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.callback.OnIpAndLocalDnsCallback;
import com.elvano.analysis.callback.OnNetConfigCallback;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Holder class: the JVM initializes it, and so creates the instance, on the first getInstance
     * call. Class initialization makes that creation happen once even when callers run at the same
     * time.
     */
    private static class InstanceImpl {
        private static final DeviceInfo mInstance = new DeviceInfo();
    }

    public static final DeviceInfo getInstance() {
        return InstanceImpl.mInstance;
    }

    private DeviceInfo() {
    }

    /**
     * Overwritten by every public entry point that gets a non-null context. The cached getters
     * keep values computed from whichever context was present when they first ran.
     */
    private Context mContext;

    private String deviceName;

    /**
     * A null result is cached as "", so the lookup runs at most once. getDeviceCookie, getModel,
     * getFactory and the two total-size getters follow the same pattern.
     */
    private String getDeviceName() {
        if (deviceName == null) {
            deviceName = Tools.getDeviceUser(mContext);
            if (deviceName == null) {
                deviceName = "";
            }
        }
        return deviceName;
    }

    private String deviceCookie;

    private String getDeviceCookie() {
        if (deviceCookie == null) {
            deviceCookie = Tools.getDeviceCookie(mContext);
            if (deviceCookie == null) {
                deviceCookie = "";
            }
        }
        return deviceCookie;
    }

    private String cpsid;

    /**
     * Unlike the getters that fall back to "", a null result here is not cached, so the lookup is
     * retried on the next serialization. getOs, getPackageName, getVersion and getResolution
     * behave the same way.
     */
    private String getCpsid() {
        if (cpsid == null) {
            cpsid = Tools.getYZCpsId(mContext);
        }
        return cpsid;
    }

    private String root;

    private String getRoot() {
        if (root == null) {
            // Stored as "1" or "0" to match the string-valued JSON fields.
            root = Tools.isRootSystem() ? "1" : "0";
        }
        return root;
    }

    private String os;

    private String getOs() {
        if (os == null) {
            os = Tools.getAndroidVersion();
        }
        return os;
    }

    private String packageName;

    private String getPackageName() {
        if (packageName == null) {
            packageName = Tools.getPackageName(mContext);
        }
        return packageName;
    }

    private String version;

    private String getVersion() {
        if (version == null) {
            version = Tools.getVersionName(mContext);
        }
        return version;
    }

    private String model;

    private String getModel() {
        if (model == null) {
            model = Tools.getBrand();
            if (model == null) {
                model = "";
            }
        }
        return model;
    }

    private String factory;

    private String getFactory() {
        if (factory == null) {
            factory = Tools.getFactory();
            if (factory == null) {
                factory = "";
            }
        }
        return factory;
    }

    /**
     * Starts as "0" so getNetDbm has a value to return before any callback has written one.
     */
    private String netDbm = "0";

    /**
     * Each probe in a network run increments netWorkDataCount once, after storing its value, and
     * getNetWorkConfig waits for five such increments. Here both happen inside the callback, on
     * whatever thread Tools invokes it from.
     */
    private void getSignalLevel() {
        Tools.getNetSignal(mContext, new DbmCallback() {
            @Override
            public void onNetDbm(String dbm) {
                signalLevel = dbm;
                netWorkDataCount.addCount();
            }
        });
    }

    private String ipOut;

    /**
     * Same contract as getSignalLevel: the result and the increment both arrive through the
     * callback.
     */
    private void getIPAndLocalDNS() {
        Tools.getIPAndLocalDNS(new OnIpAndLocalDnsCallback() {
            @Override
            public void onResult(String result) {
                ipOut = result;
                netWorkDataCount.addCount();
            }

        });
    }

    private String routings;

    /**
     * Runs on the caller's thread and counts immediately, as getIpInfo does.
     */
    private void getRoutings() {
        routings = Tools.getEthernetRouteIpAddress();
        netWorkDataCount.addCount();
    }

    private String ipInfo;

    private void getIpInfo() {
        ipInfo = Tools.getIpDetail();
        netWorkDataCount.addCount();
    }

    private String pingInfo;

    private void getPingInfo(String host) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();

                String hostInfo = Tools.getPingInfo(10, host);// 个人网址
                String googleHostInfo = Tools.getPingInfo(10, "8.8.8.8");// 谷歌

                if (AnalysisSDK.getInstance().isForeign) {//国外

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("host", host);
                        jsonObject.put("data", hostInfo);

                        jsonArray.put(jsonObject);

                        jsonObject = new JSONObject();
                        jsonObject.put("host", "8.8.8.8");
                        jsonObject.put("data", googleHostInfo);

                        jsonArray.put(jsonObject);
                        pingInfo = jsonArray.toString();
                        // Counted after pingInfo is assigned, so a listener that sees the fifth
                        // count finds the value already in place.
                        netWorkDataCount.addCount();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // On any failure pingInfo becomes "" and the count is still incremented,
                        // so the run can still reach five and notify its caller.
                        pingInfo = "";
                        netWorkDataCount.addCount();
                    }

                } else {//国内

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("host", host);
                        jsonObject.put("data", hostInfo);

                        jsonArray.put(jsonObject);

                        jsonObject = new JSONObject();
                        jsonObject.put("host", "8.8.8.8");
                        jsonObject.put("data", googleHostInfo);

                        jsonArray.put(jsonObject);
                        pingInfo = jsonArray.toString();
                        netWorkDataCount.addCount();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        pingInfo = "";
                        netWorkDataCount.addCount();
                    }


                }
            }
        }).start();

    }

    /**
     * Written by the getSignalLevel callback and read only by toJsonNetData.
     */
    private String signalLevel;

    private String resolution;

    private String getResolution() {
        if (resolution == null) {
            resolution = Tools.getResolution(mContext);
        }
        return resolution;
    }

    private String totalRomSize;

    private String getTotalRomSize() {
        if (totalRomSize == null) {
            totalRomSize = Tools.getRomTotalSize(mContext);
            if (totalRomSize == null) {
                totalRomSize = "";
            }
        }
        return totalRomSize;

    }

    private String totalMemSize;

    private String getTotalMemSize() {
        if (totalMemSize == null) {
            totalMemSize = Tools.getMemTotalSize(mContext);
            if (totalMemSize == null) {
                totalMemSize = "";
            }
        }
        return totalMemSize;
    }

    /**
     * Not cached: read on every call, with "0_0_0" used when Tools returns null.
     */
    private String getDeviceId() {
        String dId = Tools.getDeviceId(mContext);
        if (dId == null) {
            dId = "0_0_0";
        }
        return dId;
    }

    /**
     * Starts from ANDROID_ID, or "0" when that is null or empty. For non-foreign installs, a
     * non-empty IMEI from the telephony service replaces it.
     */
    private String getNewDeviceId() {
        String did = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(did)) {
            did = "0";
        }
        if (!AnalysisSDK.getInstance().isForeign) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    String imei = tm.getDeviceId();
                    // keep the android id when the device has no imei
                    if (!TextUtils.isEmpty(imei)) {
                        did = imei;
                    }
                } catch (SecurityException e) {
                    // Thrown when the phone-state permission is missing; the ANDROID_ID value is
                    // kept.
                    AnalysisLog.w("Tools", "获取imei失败，可能是权限问题");
                }catch (Exception e) {
                    AnalysisLog.d("getDeviceId", Log.getStackTraceString(e));
                }
            }
        }
        return did;
    }

    /**
     * "-1" marks a missing number, unlike the "" fallbacks used elsewhere.
     */
    private String getPhone() {
        String phone = Tools.getPhoneNumber(mContext);
        if (phone == null) {
            phone = "-1";
        }
        return phone;
    }

    private String getLanguage() {
        return Tools.getLanguage();
    }

    private String getNetType() {
        String netType = Tools.getNetworkType(mContext);
        if (netType == null) {
            netType = "";
        }
        return netType;
    }

    /**
     * Returns whatever netDbm holds when Tools.getNetworkDbm returns. If the callback runs later,
     * its value shows up only on the following call.
     */
    private String getNetDbm() {
        Tools.getNetworkDbm(mContext, new DbmCallback() {
            @Override
            public void onNetDbm(String dbm) {
                netDbm = dbm;
            }
        });
        return netDbm;
    }

    private String getNetOperator() {
        String netOperator = Tools.getNetOperator(mContext);
        if (netOperator == null) {
            netOperator = "";
        }
        return netOperator;
    }

    /**
     * is_notify and is_vpn use the same "1"/"0" encoding as the root flag.
     */
    private String getIsNotify() {
        return Tools.isNotificationEnabled(mContext) ? "1" : "0";
    }

    private String getIsVpn() {
        return Tools.isVpnUsed() ? "1" : "0";
    }

    private String getAvailableRomSize() {
        String availableRomSize = Tools.getRomAvailableSize(mContext);
        if (availableRomSize == null) {
            availableRomSize = "";
        }
        return availableRomSize;

    }

    private String getAvailableMemSize() {
        String availableMemSize = Tools.getMemAvailableSize(mContext);
        if (availableMemSize == null) {
            availableMemSize = "";
        }
        return availableMemSize;
    }

    private String getBatteryRemain() {
        return Tools.getBattery();
    }
    /**
     * Replaced at the start of each getNetWorkConfig run. Probe callbacks look this field up when
     * they fire, not when they are created.
     */
    private NetWorkPropertyChange netWorkDataCount = new NetWorkPropertyChange();

    /**
     * Writes the fields in a fixed order and calls each getter once. A null context returns the
     * serialized empty object and leaves mContext unchanged.
     */
    public String toJson(Context context) {
        com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();

        if (context == null) {
            return json.toJSONString();
        }
        mContext = context;
        json.put("new_device_id", getNewDeviceId());
        json.put("device_id", getDeviceId());// did
        json.put("device_name", getDeviceName());
        json.put("device_cookie", getDeviceCookie());
        json.put("os", getOs());
        json.put("package_name", getPackageName());
        json.put("version", getVersion());
        json.put("model", getModel());
        json.put("factory", getFactory());
        json.put("resolution", getResolution());
        json.put("total_disk_size", getTotalRomSize());
        json.put("total_mem_size", getTotalMemSize());
        json.put("phone_number", getPhone());
        json.put("jailbreak" /* 苹果是越狱 */, getRoot()/* 安卓设备是root */);
        json.put("idfv", getCpsid());
        json.put("net_type", getNetType());
        json.put("net_operator", getNetOperator());
        json.put("language", getLanguage());
        json.put("is_notify", getIsNotify());
        json.put("is_vpn", getIsVpn());
        json.put("battery_remain" /* 剩余电量 */, getBatteryRemain());
        json.put("available_disk_size", getAvailableRomSize());
        json.put("available_mem_size", getAvailableMemSize());
        return json.toJSONString();
    }


    /**
     * Adds to the toJson fields a timestamp in seconds, a tag and several keys sent as empty
     * strings. Language and version are each read twice, under two keys.
     */
    public String toJsonBehaviorData(Context context) {

        com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();

        if (context == null) {
            return json.toJSONString();
        }
        mContext = context;
        json.put("new_device_id", getNewDeviceId());
        json.put("device_id", getDeviceId());// did
        json.put("device_name", getDeviceName());
        json.put("device_cookie", getDeviceCookie());
        json.put("os", getOs());
        json.put("package_name", getPackageName());
        json.put("version", getVersion());
        json.put("model", getModel());
        json.put("factory", getFactory());
        json.put("resolution", getResolution());
        json.put("total_disk_size", getTotalRomSize());
        json.put("total_mem_size", getTotalMemSize());
        json.put("phone_number", getPhone());
        json.put("jailbreak" /* 苹果是越狱 */, getRoot()/* 安卓设备是root */);
        json.put("idfv", getCpsid());
        json.put("net_type", getNetType());
        json.put("net_operator", getNetOperator());
        json.put("language", getLanguage());
        json.put("is_notify", getIsNotify());
        json.put("is_vpn", getIsVpn());
        json.put("battery_remain" /* 剩余电量 */, getBatteryRemain());
        json.put("available_disk_size", getAvailableRomSize());
        json.put("available_mem_size", getAvailableMemSize());
        // Milliseconds divided by 1000 with integer truncation, e.g. 12345678 ms gives "12345".
        json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        json.put("country", ""); ///国家
        json.put("city", "");//城市
        json.put("language_device", getLanguage());///当前默认语言
        json.put("game_version", getVersion());///游戏版本
        json.put("language_sys", "");
        json.put("client_ip", ""); // 用户的外网IP
        json.put("ad_id", ""); // 渠道商后台的广告ID
        json.put("ad_agent", ""); // 渠道ID
        json.put("ad_source", "");
        json.put("tag", "collect_sdk_behavior_data");
        return json.toJSONString();
    }

    /**
     * getIpInfo and getRoutings finish before this method returns, while ping, IP/DNS and signal
     * may finish later. The callback fires on whichever thread delivers the fifth increment, which
     * may be the ping thread.
     */
    public void getNetWorkConfig(Context context, String host, OnNetConfigCallback configCallback) {
        if (context == null) {
            return;
        }
        mContext = context;
        // A fresh count for each run, so the listeners of earlier calls get no events from this one.
        netWorkDataCount = new NetWorkPropertyChange();
        netWorkDataCount.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // With one increment per probe, the count passes from 4 to 5 once, so onResult is
                // called once per run as long as each probe reports once.
                if (netWorkDataCount.getCount() >= 5) {
                    configCallback.onResult();
                }
            }
        });

        // Ping is started first so its thread runs alongside the synchronous probes.
        getPingInfo(host);
        getIpInfo();
        getRoutings();
        getIPAndLocalDNS();
        getSignalLevel();
    }

    /**
     * Same base fields as toJson plus the probe results. Those hold whatever the latest run
     * stored, or null if no probe has written them yet, so call this after the getNetWorkConfig
     * callback.
     */
    public String toJsonNetData(Context context) {
        com.elvano.android.framework.json.JSONObject json = new com.elvano.android.framework.json.JSONObject();

        if (context == null) {
            return json.toJSONString();
        }
        mContext = context;
        json.put("new_device_id", getNewDeviceId());
        json.put("device_id", getDeviceId());// did
        json.put("device_name", getDeviceName());
        json.put("device_cookie", getDeviceCookie());
        json.put("os", getOs());
        json.put("package_name", getPackageName());
        json.put("version", getVersion());
        json.put("model", getModel());
        json.put("factory", getFactory());
        json.put("resolution", getResolution());
        json.put("total_disk_size", getTotalRomSize());
        json.put("total_mem_size", getTotalMemSize());
        json.put("phone_number", getPhone());
        json.put("jailbreak" /* 苹果是越狱 */, getRoot()/* 安卓设备是root */);
        json.put("idfv", getCpsid());
        json.put("net_type", getNetType());
        json.put("net_operator", getNetOperator());
        json.put("language", getLanguage());
        json.put("is_notify", getIsNotify());
        json.put("is_vpn", getIsVpn());
        json.put("battery_remain" /* 剩余电量 */, getBatteryRemain());
        json.put("available_disk_size", getAvailableRomSize());
        json.put("available_mem_size", getAvailableMemSize());
        json.put("tag", "collect_sdk_network_info");

        json.put("signal_level", signalLevel);
        json.put("ip_out", ipOut);
        json.put("routings", routings);
        json.put("ip_info", ipInfo);
        json.put("ping_info", pingInfo);

        return json.toJSONString();
    }

    /**
     * Hands a signal reading back from Tools to getSignalLevel and getNetDbm.
     */
    public interface DbmCallback {
        void onNetDbm(String dbm);
    }


}
