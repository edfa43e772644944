/*
 * Produces a persistent device id, kept as a JSON string both in shared preferences under "yzid"
 * and in a file under the sdcard path. It delivers that JSON through a property-change listener.
 * getYZID prefers the preferences value: if present, it is delivered at once and the file is only
 * rewritten when it reads back empty. If absent, the file is read and copied into preferences, or,
 * when the file is empty too, a new id is built from device identifiers and the OAID and saved to
 * both places. Each getYZID call replaces the shared yzidSpPropertyChange, so later results reach
 * only the latest caller's listener.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.os.Build;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.yzid.callback.OnOAIDCallback;
import com.elvano.analysis.yzid.callback.OnYZIDCallback;
import com.elvano.analysis.yzid.executor.ThreadExecutor;
import com.elvano.analysis.yzid.executor.YZIDWriteExecutor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class YZIDFactory {

    public static YZIDFactory instance;

    /**
     * getYZIDFromSdcard hands its file reads to this executor instead of reading on the calling
     * thread.
     */
    private ThreadExecutor accountWriteExecutor = new YZIDWriteExecutor();
    /**
     * Replaced on every getYZID call. buildYZID and the read callbacks push JSON through whichever
     * instance is current when they run.
     */
    private YZIDspPropertyChange yzidSpPropertyChange;

    private String getUUZUPath() {
        return YZIDFileUtils.getSdcardPath() + File.separator + PATH_YZ;
    }

    public static YZIDFactory getInstance() {
        if (instance == null) {
            instance = new YZIDFactory();
        }
        return instance;
    }

    private static final String FILE_NAME = "elvano_yzid";
    private static final String PATH_YZ = "elvano";

    private void buildYZID(final Context context) {
        final YZIDspPropertyChange bean = new YZIDspPropertyChange();
        // When the SDK is marked foreign, imei stays empty and contributes only an empty segment
        // to the hashed id.
        if (!AnalysisSDK.getInstance().isForeign) {
            bean.setImei(YZIDUtils.getPhoneImei(context));
        }
        bean.setAndroid_id(YZIDUtils.getANDROID_ID(context));
        bean.setMac_address(YZIDUtils.getMacFromHardware(context));
        bean.setSerial_number(Build.SERIAL);
        YZIDUtils.getOAID(context, new OnOAIDCallback() {
            @Override
            public void onResult(String oaid, int resultType) {
                // A null or empty OAID leaves odid at its empty default rather than storing it.
                if (oaid != null && !oaid.isEmpty()) {
                    bean.setOdid(oaid);
                }
                // build must follow all the setters, since it hashes the fields set so far into
                // yzid. setJson then notifies the listener before the value is saved to
                // preferences and the file.
                bean.build();
                yzidSpPropertyChange.setJson(bean.toJsonString());
                saveYZID(context, bean.toJsonString());
            }
        });
    }

    synchronized void getYZID(final Context context, final OnYZIDCallback callback) {
        yzidSpPropertyChange = new YZIDspPropertyChange();
        yzidSpPropertyChange.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The new value is the whole JSON string from setJson, not the bare id;
                // YZIDManager extracts the id from it.
                if (evt.getPropertyName().equals("yzid")) {
                    String yzidJson = evt.getNewValue().toString();
                    callback.callback(yzidJson);
                }
            }
        });

        final String spString = YZIDSharedPreferences.getString(context, "yzid", "");
        if (!spString.isEmpty()) {
            if (yzidSpPropertyChange != null) {
                yzidSpPropertyChange.setJson(spString);
            }
            getYZIDFromSdcard(context, new OnYZIDCallback() {
                @Override
                public void callback(String yzidJson) {
                    // The file is rewritten only when it reads back empty; a file whose content
                    // differs from preferences is left as it is.
                    if (yzidJson.isEmpty()) {
                        saveYZID(context, spString);
                    }
                }
            });
        } else {
            getYZIDFromSdcard(context, new OnYZIDCallback() {
                @Override
                public void callback(String yzidJson) {
                    if (!yzidJson.isEmpty()) {
                        if (yzidSpPropertyChange != null) {
                            yzidSpPropertyChange.setJson(yzidJson);
                        }
                        YZIDSharedPreferences.saveString(context, "yzid", yzidJson);
                    } else {
                        // Neither store has an id, so a new one is built; the caller's callback
                        // then fires from buildYZID through setJson.
                        buildYZID(context);
                    }
                }
            });
        }
    }

    private void saveYZID(Context context, String yzidJson) {
        if (yzidJson != null && !yzidJson.isEmpty()) {
            YZIDSharedPreferences.saveString(context, "yzid", yzidJson);
            saveYZIDToFile(context, yzidJson);
        }
    }

    private void saveYZIDToFile(Context context, String yzidJson) {
        File folder = new File(getUUZUPath());
        if (!folder.exists()) {
            // mkdir creates only the last folder, so the sdcard path must already exist for the
            // write to succeed.
            folder.mkdir();
        } else if (!folder.isDirectory()) {
            // A plain file sitting at the folder path is removed so the folder can be made in its
            // place.
            folder.delete();
            folder.mkdir();
        }
        YZIDFileUtils.write(yzidJson, buildFile(FILE_NAME, getUUZUPath()));
    }

    private void getYZIDFromSdcard(final Context context, final OnYZIDCallback callback) {
        accountWriteExecutor.execute(new YZIDFileUtils.YZIDFileReader(new OnYZIDCallback() {
            @Override
            public void callback(String yzidJson) {
                callback.callback(yzidJson);
            }
        }, buildFilePath(FILE_NAME, getUUZUPath())));
    }

    private File buildFile(String fileName, String filePath) {
        return new File(buildFilePath(fileName, filePath));
    }

    private String buildFilePath(String fileName, String filePath) {
        // The name on disk is the MD5 result of the file name, not the name itself, so reads and
        // writes must both go through this method.
        return filePath + File.separator + MD5Utils.md5Decode32(fileName);
    }

}
