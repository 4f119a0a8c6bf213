/*
 * Decides, per key, whether this device stores the current SDK and plugin version string in
 * private shared preferences or removes it, for a percentage rollout. The key's hash is put into a
 * bucket from 0 to 99, and the bucket is compared with a percentage read once at class load. An
 * empty key removes the stored value, and any exception is logged instead of thrown. It is used
 * through a lazily created singleton.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 插件灰度控制
 * 按照key的hashcode分桶（0到99），分桶值小于配置的百分比时存储插件版本号，否则清除
 */
public class PluginGrayGate {

    /**
     * Both statics are computed once at class initialization, so later changes to the setting or
     * plugin version aren't seen in this process.
     */
    private static final String version = SDKStatus.getSDKVersion() + StringDecryptor.decrypt(new byte[]{}, 134) + GDTADManager.getInstance().getPM().getPluginVersion();
    /**
     * Defaults to 0, and then every key falls in the clear branch.
     */
    private static int grayPercent = GDTADManager.getInstance().getSM().getInteger(StringDecryptor.decrypt(new byte[]{}, 200), 0);

    public void applyGrayKey(String key) {
        try {

            if (TextUtils.isEmpty(key)) {
                clearStoredVersion();
                return;
            }

            // hashCode can be negative, so % 100 gives -99..99 and abs maps it to 0..99. Example:
            // a hash of -1234 gives -34, then 34, which stores the version only if the percentage
            // is above 34; a percentage of 100 stores for every key.
            if (Math.abs(key.hashCode() % 100) < grayPercent) {
                saveVersion();
            } else {
                clearStoredVersion();
            }
        } catch (Exception e) {
            Logger.log(StringDecryptor.decrypt(new byte[]{}, 216) + e.getMessage(), new Object[0]);
        }
    }

    // 移除本地存储的版本号
    private void clearStoredVersion() {
        SharedPreferences.Editor prefs = GDTADManager.getInstance().getAppContext().getApplicationContext().
                getSharedPreferences(StringDecryptor.decrypt(new byte[]{}, 142), Context.MODE_PRIVATE).edit();
        prefs.remove(StringDecryptor.decrypt(new byte[]{}, 36));
        // apply() commits the edit asynchronously, so the call doesn't wait for disk.
        prefs.apply();
    }

    // 本地存储插件版本号
    private void saveVersion() {
        SharedPreferences.Editor prefs = GDTADManager.getInstance().getAppContext().getApplicationContext().
                getSharedPreferences(StringDecoder.decrypt(new byte[]{}, 154), Context.MODE_PRIVATE).edit();
        prefs.putString(StringDecryptor.decrypt(new byte[]{}, 68), version);
        prefs.apply();
    }

    private static volatile PluginGrayGate instance = null;

    private PluginGrayGate() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static PluginGrayGate getInstance() {
        if (instance == null) {
            synchronized (PluginGrayGate.class) {
                if (instance == null) {
                    instance = new PluginGrayGate();
                }
            }
        }
        return instance;
    }

}
