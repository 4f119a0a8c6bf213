/*
 * Static logging front that forwards every call to LogManager with an Android log level and an
 * optional throwable. d2, i2, w2 and e2 delegate to d, i, w and e; log writes at INFO like i; v2
 * is the only verbose call.
 */
package app.asset.cipher;

import android.util.Log;

import app.core.util.text.log.LogManager;

/** The app's log calls, printed through LogManager. */
public final class Logger {

    /**
     * Private constructor: the class has only static methods.
     */
    private Logger() {}

    public static void log(String tag, String msg) {
        LogManager.getInstance().log(Log.INFO, tag, msg, null);
    }

    public static void v2(String tag, String msg) {
        LogManager.getInstance().log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        LogManager.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void d2(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogManager.getInstance().log(Log.INFO, tag, msg, null);
    }

    public static void i2(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * Passes a null throwable, so the message is logged without a stack trace.
     */
    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable th) {
        LogManager.getInstance().log(Log.WARN, tag, msg, th);
    }

    public static void w2(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable th) {
        LogManager.getInstance().log(Log.ERROR, tag, msg, th);
    }

    public static void e2(String tag, String msg) {
        e(tag, msg);
    }
}
