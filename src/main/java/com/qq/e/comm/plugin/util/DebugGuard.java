/*
 * Throws a NullPointerException, through `throw null`, when the report item is non-null and the
 * sampling setting selects this call; otherwise it returns quietly.
 */
package com.qq.e.comm.plugin.util;

import app.crypto.strings.StringDecryptor;
import app.report.model.ReportItem;

import com.qq.e.comm.plugin.stat.ActionTracker;

public class DebugGuard {

    public static void failIfDebug(ReportItem reportItem) {
        if (reportItem == null || !SampleUtil.isSampledBySetting()) {
            return;
        }
        new ActionTracker();
        StringDecryptor.decryptString(new byte[]{}, 231);
        reportItem.toString();
        throw null;
    }
}
