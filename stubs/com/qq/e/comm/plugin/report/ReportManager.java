/* Stand-in for a part of the second ad SDK's core (not rebuilt) that its init starts: starting it does nothing. */
package com.qq.e.comm.plugin.report;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {}

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
