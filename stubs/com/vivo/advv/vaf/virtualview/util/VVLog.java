/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Its log.
 */
package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

public final class VVLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
