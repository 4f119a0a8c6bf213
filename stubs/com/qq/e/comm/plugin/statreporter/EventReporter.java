/* Stand-in for a reporter of the second ad SDK (its report service is not rebuilt): each report is logged, nothing is sent. */
package com.qq.e.comm.plugin.statreporter;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {}

    public static void report(ReportBuilder builder) {
        Log.d("GDTStat", builder.event + " " + builder.time + " " + builder.status + " " + builder.actionTracker);
    }

    public static void reportWithCode(int event, ReportCallback callback, int code, ActionTracker extra) {
        Log.d("GDTStat", event + " " + code + " " + extra);
    }
}
