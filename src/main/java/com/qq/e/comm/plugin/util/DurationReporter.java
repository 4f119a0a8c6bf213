package com.qq.e.comm.plugin.util;

import com.qq.e.comm.plugin.stat.ActionTracker;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportInfo;

/** Reports durations and values of an ad's life, each under its event. */
public final class DurationReporter {
    private static final String KEY_DURATION = "duration";
    private static final String KEY_VALUE = "value";

    private DurationReporter() {}

    public static void reportDuration(ReportInfo info, long value) {
        EventReporter.report(1030004, info, null, null, new ActionTracker().put(KEY_DURATION, value));
    }

    /** Reported only when the value is over the bound gt. */
    public static void reportDurationRange(ReportInfo info, long value, long gt) {
        if (value > gt) {
            reportDuration(info, value);
        }
    }

    public static void reportLongValue(ReportInfo info, long value) {
        EventReporter.report(1401003, info, null, null, new ActionTracker().put(KEY_VALUE, value));
    }

    public static void reportLongDuration(ReportInfo info, long duration) {
        EventReporter.report(1401004, info, null, null, new ActionTracker().put(KEY_DURATION, duration));
    }

    /** The time since startTime. */
    public static void reportTimeValue(ReportInfo info, long startTime) {
        reportLongDuration(info, System.currentTimeMillis() - startTime);
    }
}
