/*
 * Filters log output through a shared on/off switch and a minimum priority, then formats each
 * message and hands it to android.util.Log. Each public level method checks enabled first and then
 * compares the shared level with its own Log priority constant. errorAlways skips only the enabled
 * check. formatMessage turns String[] arguments into single strings through joinArgs, runs
 * String.format and puts the current thread id in front.
 */
package com.vivo.mobilead.antifraud.util;

import android.util.Log;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class AppLog {
    public static String tagPrefix = StringCodec.decode(StringDecoder.decode(new byte[]{  }, 120));
    /**
     * The default minimum priority is WARN (5), so once logging is enabled, w (5) and e (6) print
     * while v (2), d (3) and i (4) are dropped.
     */
    private static int level = Log.WARN;
    /**
     * This starts false, so every method except errorAlways returns without output until it is
     * set.
     */
    private static boolean enabled = false;

    private static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    private static void setEnabled(boolean set) {
        enabled = set;
    }

    private static void v(String tag, String message, Object... args) {
        if (!enabled) {
            return;

        }

        if (level <= Log.VERBOSE) {
            Log.v(tag, formatMessage(message, args));

        }
    }

    public static void i(String tag, String message, Object... args) {
        if (!enabled) {
            return;

        }

        if (level <= Log.INFO) {
            Log.i(tag, formatMessage(message, args));

        }
    }

    public static void d(String tag, String message, Object... args) {
        if (!enabled) {
            return;

        }

        if (level <= Log.DEBUG) {
            Log.d(tag, formatMessage(message, args));

        }
    }

    public static void w(String tag, String message, Object... args) {
        if (!enabled) {
            return;

        }

        if (level <= Log.WARN) {
            Log.w(tag, formatMessage(message, args));

        }
    }

    public static void e(String tag, String message, Object... args) {
        if (!enabled) {
            return;

        }

        if (level <= Log.ERROR) {
            Log.e(tag, formatMessage(message, args));

        }
    }

    // Logs errors regardless of the enabled flag.
    private static void errorAlways(String tag, String message, Object... args) {
        if (level <= Log.ERROR) {
            Log.e(tag, formatMessage(message, args));

        }
    }

    public static void logException(Throwable tr) {
        if (!enabled) {
            return;

        }

        // The stack trace goes to standard error instead of through Log, so the level check does
        // not apply here.
        tr.printStackTrace();

    }

    private static String formatMessage(String msg, Object... args) {
        // String[] entries are replaced in place in the caller's varargs array before formatting.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = joinArgs((String[])args[i]);

            }

        }

        // String.format throws IllegalFormatException if a specifier has no matching argument or
        // the argument has the wrong type.
        msg = String.format(msg, args);
        msg = StringDecoder.decode(new byte[]{  }, 35) + Thread.currentThread().getId() + StringDecryptor.decryptString(new byte[]{  }, 221) + msg;
        return msg;

    }

    private static String joinArgs(String[] args) {
        // An empty array gets its own result, because the code after this reads args[args.length -
        // 1], which would fail with index -1.
        if (args.length == 0) {
            return StringDecryptor.decryptString(new byte[]{  }, 207);

        }

        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{ 61 }, 102));

        // A separator follows every element except the last, so three elements give a, sep, b,
        // sep, c and then the closing text.
        for (int i = 0, len = args.length - 1; i < len; i++) {
            sb.append(args[i]);
            sb.append(StringDecoder.decode(new byte[]{  }, 27));

        }

        sb.append(args[args.length - 1]);
        sb.append(StringDecryptor.decryptString(new byte[]{  }, 216));
        return sb.toString();

    }
}
