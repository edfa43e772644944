/*
 * Holds the identifiers from which the device id is derived, hashes them into yzid, and converts
 * them to and from a six-key JSON string. setJson is a separate channel: it stores a JSON string
 * and fires a "yzid" property change, which YZIDFactory listens to. That stored string does not
 * touch the identifier fields, which only the setters, build, toBean and copy change.
 */
package com.elvano.analysis.yzid;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.json.JSONObject;

class YZIDspPropertyChange {
    private String yzid = "";
    private String imei = "";
    private String odid = "";
    private String mac_address = "";
    private String android_id = "";
    private String serial_number = "";

    /**
     * Created with this bean as the event source. setChangeSupport replaces it, and listeners
     * registered on the old one stop receiving events.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private String yzidJson = "";

    public void setJson(String json) {
        String oldJson = yzidJson;
        this.yzidJson = json;
        // PropertyChangeSupport fires nothing when the old and new strings are equal, so a
        // repeated setJson with the same JSON reaches no listener.
        changeSupport.firePropertyChange("yzid", oldJson, yzidJson);
    }

    public String getYzid() {
        return yzid;
    }

    public void setYzid(String yzid) {
        this.yzid = yzid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOdid() {
        return odid;
    }

    public void setOdid(String odid) {
        this.odid = odid;
    }

    public void build() {
        // Joins the fields with underscores in a fixed order, then appends
        // YZIDUtils.getPseudoUniqueID. Empty fields still leave their separator: imei "" and odid
        // "x" start the string as "_x_". Changing the order, the separator or any field changes
        // every id built afterwards.
        String str = imei + "_" + odid + "_" + mac_address + "_" + android_id + "_" + serial_number + "_" + YZIDUtils.getPseudoUniqueID();
        String idMd5 = MD5Utils.md5Decode32(str);
        if (idMd5.isEmpty()) {
            idMd5 = "";
        }
        this.yzid = idMd5;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public PropertyChangeSupport getChangeSupport() {
        return changeSupport;
    }

    public void setChangeSupport(PropertyChangeSupport changeSupport) {
        this.changeSupport = changeSupport;
    }

    /**
     * Fills fields from the keys present in json and returns this instance, so new
     * YZIDspPropertyChange().toBean(s) works as a parser. Malformed JSON is caught, and any fields
     * already set keep their values.
     */
    public YZIDspPropertyChange toBean(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            if (jo.has("yzid") && jo.optString("yzid") != null) {
                setYzid(jo.optString("yzid"));
            }
            if (jo.has("imei") && jo.optString("imei") != null) {
                setImei(jo.optString("imei"));
            }
            if (jo.has("odid") && jo.optString("odid") != null) {
                setOdid(jo.optString("odid"));
            }
            if (jo.has("mac_address") && jo.optString("mac_address") != null) {
                setMac_address(jo.optString("mac_address"));
            }
            if (jo.has("android_id") && jo.optString("android_id") != null) {
                setAndroid_id(jo.optString("android_id"));
            }
            if (jo.has("serial_number") && jo.optString("serial_number") != null) {
                setSerial_number(jo.optString("serial_number"));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return this;
    }

    /**
     * Fills only fields that are still empty, taking them from bean and never overwriting a
     * non-empty value. For example, imei "" with bean.imei "123" becomes "123", while imei "9"
     * stays "9". Fields on both beans must be non-null, since isEmpty is called on them.
     */
    public YZIDspPropertyChange copy(YZIDspPropertyChange bean) {
        if (yzid.isEmpty() && !bean.yzid.isEmpty()) {
            yzid = bean.yzid;
        }

        if (imei.isEmpty() && !bean.imei.isEmpty()) {
            imei = bean.imei;
        }

        if (odid.isEmpty() && !bean.odid.isEmpty()) {
            odid = bean.odid;
        }

        if (mac_address.isEmpty() && !bean.mac_address.isEmpty()) {
            mac_address = bean.mac_address;
        }

        if (android_id.isEmpty() && !bean.android_id.isEmpty()) {
            android_id = bean.android_id;
        }

        if (serial_number.isEmpty() && !bean.serial_number.isEmpty()) {
            serial_number = bean.serial_number;
        }

        return this;
    }

    public String toJsonString() {
        // Returns an empty string if building the JSON fails, which saveYZID then treats as
        // nothing to store.
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("yzid", yzid);
            jsonObject.put("imei", imei);
            jsonObject.put("odid", odid);
            jsonObject.put("mac_address", mac_address);
            jsonObject.put("android_id", android_id);
            jsonObject.put("serial_number", serial_number);
            result = jsonObject.toString();
        } catch (Throwable throwable) {
            result = "";
        }
        return result;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(listener);
    }

}
