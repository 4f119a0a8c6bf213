/*
 * Holds a reporting flag, a report type and a retry interval behind a shared instance, though the
 * public constructor also allows separate ones. reportStatus always sets the flag to true, fills
 * one of two report maps depending on whether the SDK is enabled, passes the retry interval to
 * UnionController.doInit on the non-SDK path, and then calls SystemInfo.prepare. configure and
 * setRetryInterval change what a later reportStatus sends.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;

import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class StatsReporter {
    private boolean enabled;
    private int reportType;
    private int retryInterval;

    public StatsReporter() {
        enabled = true;
        retryInterval = 1;
        reportType = 1;
    }

    public static StatsReporter getInstance() {
        return Holder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Takes effect only while reporting is disabled; reportStatus re-enables it, so a new interval
     * must be set after configure(false, ...) and before reportStatus.
     */
    public void setRetryInterval(int interval) {
        if (!enabled) {
            retryInterval = interval;
        }
    }

    public void reportStatus(Context context) {
        enabled = true;
        Context appContext = context.getApplicationContext();
        if (SystemInfo.getInstance().isSdkEnabled()) {
            HashMap hashMap = new HashMap();
            // The current time in milliseconds, sent as a string.
            String decode = String.valueOf(System.currentTimeMillis());
            hashMap.put(StringDecryptor.decryptString(new byte[]{} , 187), decode);
            hashMap.put(StringDecoder.decodeString(new byte[]{} , 51),
                    StringDecryptor.decryptString(new byte[]{} , 204));
            hashMap.put(StringDecryptor.decryptString(new byte[]{} , 217),
                    StringDecoder.decodeString(new byte[]{} , 30));
            // This path always passes type 1 and the application context, unlike the other branch,
            // which uses reportType and the context given.
            PayReporter.fillParams(hashMap, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap hashMap2 = new HashMap();
            hashMap2.put(StringDecryptor.decryptString(new byte[]{} , 40),
                    StringDecoder.decodeString(new byte[]{} , 253));
            hashMap2.put(StringDecoder.decodeString(new byte[]{} , 47),
                    String.valueOf(retryInterval));
            PayReporter.fillParams(hashMap2, context, reportType, context.getPackageName(), null);
            // Only the non-SDK path starts UnionController with the retry interval.
            UnionController.getInstance().doInit(retryInterval);
        }
        Logger.info(StringDecryptor.decryptString(new byte[]{} , 54),
                StringDecoder.decodeString(new byte[]{} , 156));
        SystemInfo.getInstance().prepare(context);
    }

    /**
     * reportType changes only while it is not -1, so once set to -1 it stays there:
     * configure(true, -1) sets it to -1, and a later configure(true, 2) leaves it at -1.
     */
    public void configure(boolean enabled, int type) {
        this.enabled = enabled;
        if (reportType != -1) {
            reportType = type;
        }
    }

    public static class Holder {
        public static final StatsReporter instance = new StatsReporter();
    }
}
