/*
 * Debug logging that does nothing while the static debug flag is false. Each tag gets a fixed
 * prefix before reaching android.util.Log.
 */
package com.vivo.ad.config;

import android.util.Log;

import app.crypto.strings.StringDecoder3;

public class Logger {
    public static boolean debug = false;

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(StringDecoder3.decryptString(new byte[]{}, 227) + tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.e(StringDecoder3.decryptString(new byte[]{}, 116) + tag, msg, tr);
        }
    }
}
