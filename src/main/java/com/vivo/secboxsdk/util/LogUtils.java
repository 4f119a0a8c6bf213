/*
 * Wraps android.util.Log error and info calls, putting a decoded prefix before every tag and
 * returning Log's result.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.crypto.strings.StringDecryptor;

public final class LogUtils {
    private static String buildTag(String tag) {
        // String.valueOf turns a null tag into "null", so concat gets no null argument.
        String tagStr = String.valueOf(tag);
        return StringDecryptor.decryptString(new byte[]{}, 174).concat(tagStr);
    }

    public static int logError(String tag, String msg) {
        return Log.e(buildTag(tag), msg);
    }

    public static int logInfo(String tag, String msg) {
        return Log.i(buildTag(tag), msg);
    }

    public static int logErrorWithCause(String tag, String msg, Throwable tr) {
        return Log.e(buildTag(tag), msg, tr);
    }
}
