/*
 * Two thin wrappers that send one report each through EventReporter. Event 2020001 carries the
 * current network connection value plus the message, and event 2020002 carries only the message.
 * Both set the time, status and callback on a ReportBuilder before the report is handed over.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.statreporter.ActionTracker;
import com.qq.e.comm.plugin.statreporter.EventReporter;
import com.qq.e.comm.plugin.statreporter.ReportBuilder;
import com.qq.e.comm.plugin.statreporter.ReportCallback;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ReportHelper {

    public static void reportWithNetwork(long time, int status, String message, ReportCallback callback) {
        ReportBuilder reportBuilder = new ReportBuilder(2020001)
                .setTime(time).setStatus(status);
        reportBuilder.setCallback(callback);
        // Read at the moment of the call, so the report reflects the network at that time rather
        // than when the event happened.
        int networkCode = GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue();
        reportBuilder.setActionTracker(new ActionTracker()
                .put(StringDecoder.decrypt(new byte[]{42, 94}, 68), networkCode)
                .put(StringDecoder.decrypt(new byte[]{}, 53), message));
        EventReporter.report(reportBuilder);
    }

    public static void reportMessage(long time, int status, String message, ReportCallback callback) {
        ReportBuilder reportBuilder = new ReportBuilder(2020002)
                .setTime(time).setStatus(status);
        reportBuilder.setCallback(callback);
        reportBuilder.setActionTracker(new ActionTracker()
                .put(StringDecryptor.decrypt(new byte[]{}, 205), message));
        EventReporter.report(reportBuilder);
    }
}
