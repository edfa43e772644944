/*
 * Gathers one snapshot of device and network information for the device-info report. The caller
 * runs syncbuild first: it gets the id from YZIDManager and stores it in preferences under
 * "elvano_id". build then rereads that id and fills the other fields from YZIDUtils, Tools and
 * Build. toJsonString serializes every field together with a fixed tag, and isComplete checks the
 * id and OAID against the "-1" marker.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.os.Build;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.internal.Tools;
import com.elvano.analysis.yzid.callback.OnYZIDCallback;

import org.json.JSONObject;

public class YZIDSyncResource {
    /**
     * Starts empty rather than null so isComplete can call equals on it before build runs.
     */
    private String elvano_id = "";
    private String imei = "";
    /**
     * Also starts empty, because isComplete calls equals on it; only "-1" counts as missing.
     */
    private String oaid = "";
    private String mac_address = "";
    private String android_id = "";
    private String serial_number = "";
    /**
     * This field and the ones after it stay null until build runs. Android's JSONObject.put drops
     * a key whose value is null, so calling toJsonString before build leaves these keys out.
     */
    private String abi;
    private String cpu_abi;
    private String sim_code;
    private String net_type;
    private String net_operator;
    private String os;
    private String package_name;
    private String model;
    private String factory;
    private String resolution;
    private String total_mem_size;
    private String available_mem_size;
    private String total_disk_size;
    private String available_disk_size;
    private String battery_remain;
    private String is_vpn;
    private String ip;
    private String install_list;
    private String fingerprint;
    private String device_id;
    private String os_type;


    /**
     * Stores the id under "elvano_id" so build can read it back. The listener runs on whatever
     * thread delivers the id.
     */
    public void syncbuild(final Context context, final OnYZIDBuildListener listener) {
        YZIDManager.getInstance().getYZID(context, new OnYZIDCallback() {
            @Override
            public void callback(String yzid) {
                elvano_id = yzid;
                YZIDSharedPreferences.saveString(context, "elvano_id", yzid);
                listener.onComplete();
            }
        });
    }

    /**
     * Collects the device information fields reported by {@link #toJsonString()}.
     */
    public void build(Context context) {
        // Falls back to "-1" when syncbuild has not stored an id, which isComplete then reports as
        // incomplete.
        elvano_id = YZIDSharedPreferences.getString(context, "elvano_id", "-1");
        // For a foreign SDK, imei keeps its previous value, which is empty on a fresh instance.
        if (!AnalysisSDK.getInstance().isForeign) {
            imei = YZIDUtils.getPhoneImei(context);
        }
        oaid = Tools.getYZADId(context, AnalysisSDK.getInstance().isForeign);
        mac_address = YZIDUtils.getMacAddress(context);
        android_id = YZIDUtils.getANDROID_ID(context);
        serial_number = Build.SERIAL;
        abi = YZIDUtils.getCpuAbi();
        // Set to empty strings, so these keys always appear in the JSON but carry no data.
        cpu_abi = "";
        sim_code = "";
        net_type = YZIDUtils.getNetworkType(context);
        net_operator = YZIDUtils.getNetOperator(context);
        os = YZIDUtils.getAndroidVersion();
        package_name = YZIDUtils.getPackageName(context);
        model = Build.MODEL;
        factory = Build.MANUFACTURER;
        resolution = YZIDUtils.getResolution(context);
        total_mem_size = YZIDUtils.getTotalMemory(context);
        available_mem_size = YZIDUtils.getFreeMem(context);
        total_disk_size = YZIDUtils.getRomTotalSize(context);
        available_disk_size = YZIDUtils.getRomAvailableSize(context);
        battery_remain = "";
        // Encoded as the string "1" or "0" rather than as a boolean.
        is_vpn = YZIDUtils.isVpnUsed() ? "1" : "0";
        ip = YZIDUtils.getLocalIpAddress(context);
        fingerprint = Build.FINGERPRINT;
        install_list = "";
        os_type = "android";

    }

    public String getElvano_id() {
        return elvano_id;
    }

    /**
     * Package-private, so only classes in this package can pass a listener to syncbuild.
     */
    interface OnYZIDBuildListener {
        void onComplete();
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elvano_id", elvano_id);
            jsonObject.put("imei", imei);
            jsonObject.put("oaid", oaid);
            jsonObject.put("mac_address", mac_address);
            jsonObject.put("android_id", android_id);
            jsonObject.put("serial_number", serial_number);
            jsonObject.put("abi", abi);
            jsonObject.put("cpu_abi", cpu_abi);
            jsonObject.put("sim_code", sim_code);
            jsonObject.put("net_type", net_type);
            jsonObject.put("net_operator", net_operator);
            jsonObject.put("os", os);
            jsonObject.put("package_name", package_name);
            jsonObject.put("model", model);
            jsonObject.put("factory", factory);
            jsonObject.put("resolution", resolution);
            jsonObject.put("total_mem_size", total_mem_size);
            jsonObject.put("available_mem_size", available_mem_size);
            jsonObject.put("total_disk_size", total_disk_size);
            jsonObject.put("available_disk_size", available_disk_size);
            jsonObject.put("battery_remain", battery_remain);
            jsonObject.put("is_vpn", is_vpn);
            jsonObject.put("ip", ip);
            jsonObject.put("install_list", install_list);
            jsonObject.put("fingerprint", fingerprint);
            jsonObject.put("device_id", device_id);
            jsonObject.put("os_type", os_type);
            jsonObject.put("tag", "collect_sdk_device_info");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return jsonObject.toString();
    }

    public boolean isComplete() {
        // Only the "-1" marker counts as missing. For example, elvano_id "" and oaid "" still
        // return true, while elvano_id "-1" returns false whatever oaid holds.
        return !elvano_id.equals("-1") && !oaid.equals("-1");
    }
}
