/*
 * Reads device values behind a cached support check. isSupported uses reflection to call a no-arg
 * method and compares its result with an expected string. When that check fails, getReflectedValue
 * returns "" and getSecureIntSetting returns -1. Both the check result and the looked-up value are
 * cached in unsynchronized static fields, so concurrent first calls may each compute them.
 */
package com.qq.e.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import java.lang.reflect.Method;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class DeviceInfoUtil {

    private static Boolean cachedSupported;
    private static String cachedValue;

    public static String getReflectedValue() {
        // A null field means not computed yet. Once a non-null string is stored, later calls skip
        // reflection, but a null returned by the reflected getter leaves the field null and the
        // lookup runs again next time.
        if (cachedValue == null) {
            if (!isSupported()) {
                cachedValue = "";
            } else {
                String value = readReflectedString(StringDecoder2.decryptString(new byte[]{}, 135), StringDecoder3.decryptString(new byte[]{}, 39));
                cachedValue = value;
            }
        }
        return cachedValue;
    }

    // Calls a reflected static String getter with the given key; falls back to defaultValue on failure.
    private static String readReflectedString(String key, String defaultValue) {
        // An empty key returns the default without attempting any reflection.
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder3.decryptString(new byte[]{}, 109));
            Method getter = clazz.getDeclaredMethod(StringDecoder3.decryptString(new byte[]{}, 255), String.class);
            // The Class object passed as the receiver is ignored because the getter is static.
            value = (String) getter.invoke(clazz, key);
            Logger.log(StringDecoder2.decryptString(new byte[]{}, 240) + value, new Object[0]);
        } catch (Throwable throwable) {
            Logger.log(StringDecoder3.decryptString(new byte[]{}, 245) + throwable.getMessage());
        }
        return value;
    }

    public static int getSecureIntSetting() {
        // -1 is returned both when the check fails and when the setting is absent, so callers
        // cannot tell these cases apart.
        int value = -1;
        if (DeviceInfoUtil.isSupported()) {
            value = Settings.Secure.getInt(GDTADManager.getInstance().getAppContext().getContentResolver(), StringDecoder3.decryptString(new byte[]{}, 206), -1);
        }
        return value;
    }

    public static boolean isSupported() {
        if (cachedSupported == null) {
            try {
                Class<?> c = Class.forName(StringDecoder2.decryptString(new byte[]{}, 163));
                Method method = c.getMethod(StringDecoder3.decryptString(new byte[]{}, 59));
                method.setAccessible(true);
                // The decoded constant is on the left, so a null or non-string result yields false
                // instead of throwing. A reflection failure also caches false, so later calls
                // reuse the stored answer.
                cachedSupported = StringDecoder3.decryptString(new byte[]{}, 110).equals(method.invoke(c));
            } catch (Exception e) {
                cachedSupported = false;
            }
        }
        return cachedSupported;
    }
}
