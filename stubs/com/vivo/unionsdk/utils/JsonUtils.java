/* Stand-in for the billing SDK's JSON helpers (not in the first commit): absent values give empty ones. */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {}

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    public static String getOptString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
