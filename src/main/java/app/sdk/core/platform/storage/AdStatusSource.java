/*
 * Stores longs, ints and strings in MmkvStore under a key built from a group and a name, so the
 * same name in different groups keeps separate values.
 */
package app.sdk.core.platform.storage;

import app.asset.cipher.MmkvStore;

/** Values kept across restarts, each under a key within a group. */
public final class AdStatusSource {
    private AdStatusSource() {}

    /**
     * The group comes first with no separator. Group "ad" with key "Count" gives "adCount", the
     * same as group "a" with key "dCount", so two pairs whose joins match share one value.
     */
    private static String key(String key, String group) {
        return group + key;
    }

    public static void putLong(String key, String group, long value) {
        MmkvStore.putLong(key(key, group), value);
    }

    public static long getLong(String key, String group, long defaultValue) {
        return MmkvStore.getLong(key(key, group), defaultValue);
    }

    public static int getInt(String key, String group, int defaultValue) {
        return MmkvStore.getInt(key(key, group), defaultValue);
    }

    public static void putString(String key, String group, String value) {
        MmkvStore.putString(key(key, group), value);
    }

    public static String getString(String key, String group, String defaultValue) {
        return MmkvStore.getString(key(key, group), defaultValue);
    }

    /**
     * Checks the joined key, so it sees values written by any of the setters.
     */
    public static boolean contains(String key, String group) {
        return MmkvStore.contains(key(key, group));
    }
}
