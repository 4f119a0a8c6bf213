/*
 * Passes each read and write straight to MmkvStore under the same key, so values set here are the
 * ones other MmkvStore callers see.
 */
package app.sdk.core.common.util;

import com.tencent.mmkv.MMKV;

import app.asset.cipher.MmkvStore;

/** The pay side's values kept across restarts, in the app's MMKV store. */
public final class PrefsStore {
    private PrefsStore() {}

    /**
     * Hands out the underlying store itself, for calls this class doesn't wrap.
     */
    public static MMKV getMMKV() {
        return MmkvStore.getMMKV();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return MmkvStore.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MmkvStore.putString(key, value);
    }
}
