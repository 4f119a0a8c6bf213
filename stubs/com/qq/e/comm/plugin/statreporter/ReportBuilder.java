/* Stand-in for the second ad SDK's report builder (not rebuilt): keeps what the caller sets. */
package com.qq.e.comm.plugin.statreporter;

public class ReportBuilder {
    final int event;
    long time;
    int status;
    ReportCallback callback;
    ActionTracker actionTracker;

    public ReportBuilder(int event) {
        this.event = event;
    }

    public ReportBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public ReportBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReportBuilder setCallback(ReportCallback callback) {
        this.callback = callback;
        return this;
    }

    public ReportBuilder setActionTracker(ActionTracker actionTracker) {
        this.actionTracker = actionTracker;
        return this;
    }
}
