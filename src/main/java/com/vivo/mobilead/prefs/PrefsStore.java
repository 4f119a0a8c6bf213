/*
 * Wraps one private SharedPreferences file opened from the SDK's context and created lazily as a
 * double-checked singleton. If the context is null when the first instance is made, prefs stays
 * null for the rest of the process and every method returns without doing anything.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.mobilead.manager.SdkManager;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PrefsStore {

    /**
     * volatile makes the double-checked lock publish a fully constructed instance to other
     * threads.
     */
    private static volatile PrefsStore instance;
    private SharedPreferences prefs;

    private PrefsStore() {
        if (SdkManager.getInstance().getContext() != null) {
            prefs = SdkManager.getInstance().getContext().getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 224), Context.MODE_PRIVATE);
        }
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        if (prefs == null) {
            return;
        }
        // commit writes synchronously, so the calling thread waits for the disk write.
        prefs.edit().putString(key, value).commit();
    }

    public void clearStoredValue() {
        if (prefs == null) {
            return;
        }

        // Writes an empty string only when the value read is non-empty, so no disk write happens
        // otherwise.
        String value = prefs.getString(StringDecoder.decode(new byte[]{}, 204), "");
        if (!TextUtils.isEmpty(value)) {
            prefs.edit().putString(StringDecryptor.decryptString(new byte[]{}, 79), "").commit();
        }
    }
}
