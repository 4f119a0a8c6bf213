/* Stand-in for a reporter of the second ad SDK (its report service is not rebuilt): each report is logged, nothing is sent. */
package com.qq.e.comm.plugin.event;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {}

    public static void report(int event, Object info, int value, ActionTracker extra) {
        Log.d("GDTStat", event + " " + value + " " + extra);
    }
}
