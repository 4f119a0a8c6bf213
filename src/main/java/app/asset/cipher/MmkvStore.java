/*
 * Wraps a named multi-process MMKV instance as a static key-value store for ints, booleans, longs,
 * floats and strings. init must come first: it sets up MMKV if no root directory is set, brings
 * over older data from the default MMKV or a SharedPreferences file, and starts SessionTimer.
 * Every accessor reopens the store by its ID through getMMKV.
 */
package app.asset.cipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.tencent.mmkv.MMKV;

public final class MmkvStore {


    private static boolean initialized = false;
    /**
     * Computed at class load; every getMMKV call uses it, so changing it points all accessors at a
     * different store.
     */
    private static final String storeId = new String(xorDecode(new byte[]{}, Integer.valueOf(29)));

    private MmkvStore() {}

    /**
     * 将旧数据（默认 MMKV 或 SharedPreferences）迁移到当前 MMKV
     */
    private static void migrateFromSharedPreferences(Context context) {
        // Migration proceeds only while this int is 0 and the boolean checked next is false.
        if (getInt(StringDecoder.decode(new byte[]{}, 128), 0) == 0) {
            if (getBoolean(StringDecryptor.decryptString(new byte[]{}, 239), false)) {
                return;
            }

            int oldImportStatus = MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 249), 0);
            // A zero status copies just one int from the default MMKV; any other status imports
            // the whole SharedPreferences file instead.
            if (oldImportStatus == 0) {
                int seedInt = MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 95), 0);
                putInt(StringDecoder.decode(new byte[]{}, 251), seedInt);
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 173), Context.MODE_PRIVATE);
                getMMKV().importFromSharedPreferences(sharedPreferences);
            }

            // Set after either branch finishes; an exception above leaves it unset.
            putBoolean(StringDecoder.decode(new byte[]{}, 86), true);
        }
    }

    private static byte[] xorDecode(byte[] data, Integer key) {
        if (data.length == 0) {
            return data;
        }
        // Same in-place chained XOR as ConstStrings.xorDecode, kept private here for storeId.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        data[0] = (byte) (data[0] ^ key);
        return data;
    }

    public static void init(Context context) {
        if (!initialized) {
            // 使用默认 MMKV 目录初始化
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                // Skipped when MMKV already has a root directory, so an earlier setup is kept.
                MMKV.initialize(context);
            }
            migrateFromSharedPreferences(context);
        }
        // Runs on every init call, even after the first, unlike the work guarded by initialized.
        SessionTimer.shared().init();
        initialized = true;
    }

    public static MMKV getMMKV() {
        // MULTI_PROCESS_MODE lets several processes share the file behind this store.
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    // 保存整型
    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    // 获取整型
    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    // 保存布尔值
    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    // 获取布尔值
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    // 保存长整型
    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    // 获取长整型
    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

    public static void clear() {
        // Removes every key in this store only; the default MMKV is left untouched.
        getMMKV().clearAll();
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }
}
