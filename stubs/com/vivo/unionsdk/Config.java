/*
 * Stand-in for the billing SDK's constants (not in the first commit): its server isn't here, so the server's
 * address comes from the system property union.server (empty without it); texts are the keys themselves.
 */
package com.vivo.unionsdk;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Config {
    private static final String SERVER = System.getProperty("union.server", "");
    public static final String SERVER_URL = SERVER + "/config";
    public static final String QUERY_ORDER_URL = SERVER + "/order/query";
    public static final String COMPLETE_ORDER_URL = SERVER + "/order/complete";
    public static final String SDK_INFO_KEY = "sdk_info";
    public static String reportUrl = SERVER + "/report";
    public static String appKey = "";

    private Config() {}

    public static String getText(String key) {
        return key;
    }

    public static String getString(String key) {
        return key;
    }

    public static String getMessage(String key) {
        return key;
    }

    public static String encode(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    public static String encrypt(String value) {
        return Base64.encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
