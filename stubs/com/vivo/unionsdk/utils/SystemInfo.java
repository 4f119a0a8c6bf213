/* Stand-in for the billing SDK's own version info (not in the first commit). */
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class SystemInfo {
    private SystemInfo() {}

    public static String getSdkVersion() {
        return "0";
    }

    public static String getAppKey(Context context) {
        return AppInfo2.getMetaValue(context, "APP_KEY");
    }
}
