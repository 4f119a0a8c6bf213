/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The content provider's log. */
package com.vivo.mobilead.provider;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
