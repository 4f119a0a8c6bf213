/*
 * Static get and put wrappers over one SharedPreferences file, whose name comes from
 * StringDecryptor. The file is opened in private mode from the GDTADManager app context on every
 * call. Puts use apply, so a get right after a put sees the new value, while the write to disk
 * happens later and reports no failure.
 */
package com.qq.e.comm.plugin.util;

import android.content.SharedPreferences;

import com.qq.e.comm.managers.GDTADManager;

import app.crypto.strings.StringDecryptor;

public class PreferenceUtil {

    public static int getInt2(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static String getString2(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. Looking up the context and file on each call means no
        // preferences object is cached here.
        return GDTADManager.getInstance().getAppContext().getSharedPreferences(StringDecryptor.decryptString(new byte[] {}, 76), 0);
    }

    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
