/* Stand-in for the billing SDK's server config store (not in the first commit): kept in the app's preferences. */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalConfig {
    private final SharedPreferences prefs;

    public LocalConfig(Context context) {
        prefs = context.getSharedPreferences("union_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void save(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
