/* Stand-in for the second ad SDK's load-error reporter (its report service is not rebuilt): each error is logged. */
package com.qq.e.comm.plugin.load;

import android.util.Log;

import com.qq.e.comm.plugin.stat.ReportParams;

public final class LoadErrorReporter {
    private LoadErrorReporter() {}

    public static void report(ReportParams params, int code, boolean video) {
        Log.d("GDTStat", "load error " + code + " " + params);
    }
}
