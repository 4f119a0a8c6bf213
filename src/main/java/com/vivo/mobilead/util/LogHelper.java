package com.vivo.mobilead.util;

import applog.core.LogWriter;

public final class LogHelper {
    private static boolean enabled;
    private static String tagPrefix = "";

    public static void logInfo(String tag, String message) {
        if (!enabled) {
            return;
        }
        LogWriter.info(tagPrefix + tag, message);
    }

    public static void logError(String tag, String message) {
        if (!enabled) {
            return;
        }
        LogWriter.error(tagPrefix + tag, message);
    }

    public static void logDebug(String tag, String message) {
        if (!enabled) {
            return;
        }
        LogWriter.debug(tagPrefix + tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (!enabled) {
            return;
        }
        LogWriter.warn(tagPrefix + tag, message);
    }

    public static void logVerbose(String tag, String message) {
        if (!enabled) {
            return;
        }
        LogWriter.verbose(tagPrefix + tag, message);
    }

    public static void logInfo(String tag, String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        LogWriter.info(tagPrefix + tag, message,throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        LogWriter.error(tagPrefix + tag, message,throwable);
    }



}
