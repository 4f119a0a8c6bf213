/*
 * Formats messages for the Android log. The static methods send each message under a fixed decoded
 * tag, and put the caller's tag inside the message text between decoded prefix and separator
 * strings. The two-argument instance methods forward to their three-argument overloads with a null
 * throwable.
 */
package com.cyretro.unity;

import android.util.Log;

import app.crypto.strings.runtime.decode.StringDecoder2;
import app.crypto.strings.StringDecoder;

public class Logger {

    private void logVerboseInternal(String tag, String message) {
    }

    public void logTrace(String tag, String message) {
    }

    public void logTrace(String tag, String message, Throwable throwable) {
    }

    public void logDebugDetail(String tag, String message) {
    }

    public void logDebugDetail(String tag, String message, Throwable throwable) {
    }

    public void logInfoDetail(String tag, String message) {
    }

    /**
     * The throwable goes to Log.e, so its stack trace is printed after the combined message.
     * Callers without one use logErrorMessage, which passes null.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(StringDecoder2.timer(new byte[]{}, 179), StringDecoder.dbHelper(new byte[]{102}, 61) + tag + StringDecoder.dbHelper(new byte[]{-124, -92}, 217) + message, throwable);
    }

    public static void logDebug(String tag, String message) {
        Log.d(StringDecoder2.timer(new byte[]{}, 43), StringDecoder2.timer(new byte[]{}, 186) + tag + StringDecoder.dbHelper(new byte[]{6, 38}, 91) + message);
    }

    public static void logInfo(String tag, String messaage) {
        Log.i(StringDecoder2.timer(new byte[]{}, 9), StringDecoder2.timer(new byte[]{}, 167) + tag + StringDecoder2.timer(new byte[]{}, 59) + messaage);
    }

    public static void logWarning(String tag, String messaage) {
        Log.w(StringDecoder2.timer(new byte[]{}, 37), StringDecoder.dbHelper(new byte[]{78}, 21) + tag + StringDecoder2.timer(new byte[]{}, 243) + messaage);
    }

    public static void logErrorMessage(String tag, String message) {
        logError(tag, message, null);
    }

    /**
     * Because this delegates with a null throwable, a subclass that overrides the three-argument
     * logTrace changes both entry points.
     */
    public void logVerbose(String tag, String message) {
        logTrace(tag, message, null);
    }

    /**
     * This forwards in the same way as logVerbose, so overriding logDebugDetail with a throwable
     * covers this call as well.
     */
    public void logDebugWithoutThrowable(String tag, String message) {
        logDebugDetail(tag, message, null);
    }
}
