/* Stand-in for a reporter of the second ad SDK (its report service is not rebuilt): each report is logged, nothing is sent. */
package com.qq.e.comm.plugin.stat;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {}

    private static void log(int event, Object... parts) {
        Log.d("GDTStat", event + " " + java.util.Arrays.toString(parts));
    }

    public static void report(int event, ReportInfo info) {
        log(event, info);
    }

    public static void report(int event, ReportInfo info, int value) {
        log(event, info, value);
    }

    public static void report(int event, ReportInfo info, int value, ActionTracker extra) {
        log(event, info, value, extra);
    }

    public static void report(int event, ReportInfo info, Integer code, Integer value, ActionTracker extra) {
        log(event, info, code, value, extra);
    }

    public static void reportNow(int event, ReportInfo info, int value, ActionTracker extra) {
        log(event, info, value, extra);
    }

    public static void reportCode(int event, ReportInfo info) {
        log(event, info);
    }

    public static void reportWithCode(int event, ReportInfo info, int code) {
        log(event, info, code);
    }

    public static void reportWithCode(int event, ReportInfo info, int code, ActionTracker extra) {
        log(event, info, code, extra);
    }
}
