/* Stand-in for the second ad SDK's report sender (its report service is not rebuilt): each report is logged. */
package com.qq.e.comm.plugin.report;

import android.util.Log;

import com.qq.e.comm.plugin.listener.ReportListener;

import org.json.JSONObject;

public final class Sender {
    private Sender() {}

    public static void send(int type, JSONObject report, ReportListener listener, String extra) {
        Log.d("GDTStat", type + " " + report);
    }
}
