package app.asset.cipher;

/** Flags and counts kept across restarts, each under a tag and a key. */
public final class DownloadRegistry {
    private DownloadRegistry() {}

    public static boolean check(String tag, String key, boolean defaultValue) {
        return MmkvStore.getBoolean(tag + "/" + key, defaultValue);
    }

    public static void mark(String tag, String key, boolean value) {
        MmkvStore.putBoolean(tag + "/" + key, value);
    }

    public static int get(String tag, String key, int defaultValue) {
        return MmkvStore.getInt(tag + "/" + key, defaultValue);
    }

    public static void set(String tag, String key, int value) {
        MmkvStore.putInt(tag + "/" + key, value);
    }
}
