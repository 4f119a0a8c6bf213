/* Stand-in for a reporter of the second ad SDK (its report service is not rebuilt): each report is logged, nothing is sent. */
package com.qq.e.comm.plugin;

import android.util.Log;

public final class StatReporter {
    private StatReporter() {}

    public static class ActionTracker extends com.qq.e.comm.plugin.stat.ActionTracker {
        @Override
        public ActionTracker put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }

    public static final class EventReporter {
        private EventReporter() {}

        public static void report(int event, Object info) {
            Log.d("GDTStat", event + " " + info);
        }

        public static void report(int event, Object info, int value) {
            Log.d("GDTStat", event + " " + value);
        }

        public static void reportEvent(int event, Object info, int value) {
            Log.d("GDTStat", event + " " + value);
        }

        public static void reportEventWithParams(int event, Object info, int value, ActionTracker extra) {
            Log.d("GDTStat", event + " " + value + " " + extra);
        }
    }
}
