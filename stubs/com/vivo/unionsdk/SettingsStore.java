/* Stand-in for the billing SDK's settings (not in the first commit): kept in the app's preferences. */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    private static SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public static SettingsStore get(Context context) {
        return getInstance(context);
    }

    public String getChannel() {
        return prefs.getString("channel", "");
    }

    public void setChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    public int getChannelStatus() {
        return prefs.getInt("channel_status", 0);
    }

    public void setChannelStatus(int status) {
        prefs.edit().putInt("channel_status", status).apply();
    }

    public long getLastUpdateTime() {
        return prefs.getLong("last_update", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update", time).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", "");
    }

    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isEnabledFor(String packageName, boolean defaultValue) {
        return prefs.getBoolean(packageName, defaultValue);
    }
}
