package com.qq.e.comm.plugin.util;

/** Logs the plug-in's errors that have no exception to go with them. */
public final class ErrorLogger {
    private ErrorLogger() {}

    public static void log(String message) {
        Logger.error(message);
    }
}
