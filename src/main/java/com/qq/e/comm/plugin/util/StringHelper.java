/*
 * Joins strings while skipping nulls, adds a URL query parameter, checks text for substrings and
 * reads per-placement settings from the ad manager.
 */
package com.qq.e.comm.plugin.util;

import android.net.Uri;

import com.qq.e.comm.managers.GDTADManager;

/** String helpers of the plug-in. */
public final class StringHelper {
    private StringHelper() {}

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Null parts are skipped, so concat("a", null, "b") gives "ab" rather than "anullb".
            if (part != null) builder.append(part);
        }
        return builder.toString();
    }

    public static String appendParam(String url, String key, String value) {
        // A null url, or a null or empty key, returns the url unchanged instead of building a
        // query.
        if (url == null || key == null || key.isEmpty()) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /** Whether the text holds any of the patterns. */
    public static boolean matchesAny(String text, String... patterns) {
        if (text == null) return false;
        for (String pattern : patterns) {
            // Null or empty patterns are skipped, since contains("") would be true for every text.
            if (pattern != null && !pattern.isEmpty() && text.contains(pattern)) return true;
        }
        return false;
    }

    /** The placement's setting under key, else the default. */
    public static String getForPlacement(String placementId, String key, String defaultValue) {
        String value = GDTADManager.getInstance().getSM().getStringForPlacement(key, placementId, null);
        return value == null ? defaultValue : value;
    }
}
