/*
 * Writes log lines under a single fixed Android tag; each public method only picks a priority
 * (INFO, DEBUG or ERROR) and hands its arguments to print. The format variants first build the
 * message with String.format. Their tag argument becomes the first word of the line rather than
 * the Android log tag.
 */
package com.qq.e.comm.plugin.util;

import android.util.Log;

/** The plug-in's log: one line per call, its parts joined by spaces; a throwable among them is logged with its trace. */
public final class Logger {
    private static final String TAG = "GDTPlugin";

    private Logger() {}

    private static void print(int priority, Object... parts) {
        StringBuilder line = new StringBuilder();
        Throwable error = null;
        for (Object part : parts) {
            if (part instanceof Throwable) {
                // Only the last throwable among the parts is kept for its trace; earlier ones are
                // dropped, and none of them appear in the text of the line.
                error = (Throwable) part;
            } else {
                if (line.length() > 0) line.append(' ');
                // A null part is appended as the word null.
                line.append(part);
            }
        }
        Log.println(priority, TAG, error == null ? line.toString() : line + "\n" + Log.getStackTraceString(error));
    }

    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            // A bad pattern or mismatched arguments make String.format throw; the raw pattern is
            // logged instead, without its arguments.
            return format;
        }
    }

    public static void log(Object... parts) {
        print(Log.INFO, parts);
    }

    public static void d(Object... parts) {
        print(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        print(Log.DEBUG, parts);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, format(format, args));
    }

    /**
     * Here args is given as a plain array and no tag part is added to the line.
     */
    public static void logFormat(String format, Object[] args) {
        print(Log.INFO, format(format, args));
    }

    public static void logFormat(String tag, String format, Object... args) {
        print(Log.INFO, tag, format(format, args));
    }

    public static void logWithTag(String tag, String format, Object... args) {
        print(Log.INFO, tag, format(format, args));
    }

    public static void logMessage(Object... parts) {
        print(Log.INFO, parts);
    }

    public static void e(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static void logException(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static void taggedError(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static String describe(Object request) {
        return String.valueOf(request);
    }
}
