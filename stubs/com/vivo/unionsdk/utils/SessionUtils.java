/* Stand-in for the billing SDK's session cookies (not in the first commit): kept in the app's preferences. */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionUtils {
    private static final String PREFS = "union_sessions";

    private SessionUtils() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDeviceInfo(Context context) {
        return DeviceIds.get(context);
    }

    public static String readCookies(Context context, String name) {
        return prefs(context).getString(name, "");
    }

    public static boolean saveCookies(Context context, String name, String cookies) {
        return prefs(context).edit().putString(name, cookies).commit();
    }

    public static void refresh(Context context, String name) {
    }
}
