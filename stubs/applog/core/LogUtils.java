/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The ad flags' debug log. */
package applog.core;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
