/*
 * Wraps one SharedPreferences instance to read and write a cached id, its timestamp and two age
 * limits in seconds. Missing keys fall back to defaults: no id, time 0, 14400 for the cache
 * interval and 28800 for the max age. Writes use apply, so they show in memory at once and reach
 * disk later.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * 本地配置的读取及存储
 */
public class PrefStore {

    @NonNull
    private SharedPreferences prefs;

    private PrefStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A null prefs falls back to the process-wide instance from PrefsHolder.
     */
    public static PrefStore create(Context context, @Nullable SharedPreferences prefs) {
        if (prefs == null) {
            prefs = PrefsHolder.getPrefs(context);
        }
        return new PrefStore(prefs);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public long getCacheInterval() {
        return getPrefs().getLong(StringDecoder2.decryptString(new byte[]{}, 13), 14400L);
    }

    public long getMaxAge() {
        return getPrefs().getLong(StringDecoder2.decryptString(new byte[]{}, 15), 28800L);
    }

    @Nullable
    public String getStoredId() {
        return getPrefs().getString(StringDecoder2.decryptString(new byte[]{}, 49), null);
    }

    public long getStoredTime() {
        // With no saved time the default 0 gives an age counted from the epoch, far above either
        // limit.
        return getPrefs().getLong(StringDecoder2.decryptString(new byte[]{}, 247), 0L);
    }

    public void saveConfig(long maxAge, long cacheInterval) {
        // Only positive values are written, because -1 marks a field the remote config lacked.
        // That limit keeps its old value, and when neither is positive no editor is opened.
        if (maxAge <= 0 && cacheInterval <= 0) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        if (maxAge > 0) {
            editor.putLong(StringDecoder3.decryptString(new byte[]{}, 116), maxAge);
        }
        if (cacheInterval > 0) {
            editor.putLong(StringDecoder2.decryptString(new byte[]{}, 224), cacheInterval);
        }
        editor.apply();
    }

    public void saveTime(long now) {
        getPrefs().edit().putLong(StringDecoder2.decryptString(new byte[]{}, 236), now).apply();
    }

    /**
     * The id and its time share one editor, so they are applied together.
     */
    public void saveId(String id, long now) {
        getPrefs().edit()
                .putString(StringDecoder2.decryptString(new byte[]{}, 242), id)
                .putLong(StringDecoder2.decryptString(new byte[]{}, 3), now).apply();
    }
}
