/*
 * Reads string settings from MmkvStore by key; get and the one-argument getString pass an empty
 * string as the default for a missing key.
 */
package app.cache.facade;

import app.asset.cipher.MmkvStore;

/** The app's cached settings, read by key. */
public class CacheFacade {
    private static final CacheFacade INSTANCE = new CacheFacade();

    public static CacheFacade getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return getString(key, "");
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return MmkvStore.getString(key, defaultValue);
    }
}
