/*
 * Lazily opens one private SharedPreferences file and shares it across the process. The volatile
 * field and the double check under the class lock let only one thread create it, and others see it
 * fully set.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.strings.StringDecoder2;

public class PrefsHolder {

    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences getPrefs(Context context) {
        if (instance == null) {
            synchronized (PrefsHolder.class) {
                if (instance == null) {
                    instance = context.getSharedPreferences(StringDecoder2.decryptString(new byte[]{}, 153), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }
}
