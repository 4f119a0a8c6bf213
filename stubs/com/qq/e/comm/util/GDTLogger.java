/* Stand-in for the second ad SDK's public log (its core is not rebuilt): warnings go to the Android log. */
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private GDTLogger() {}

    public static void w(String message, Throwable error) {
        Log.w("GDT", message, error);
    }
}
