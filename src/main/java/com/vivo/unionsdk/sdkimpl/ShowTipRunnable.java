/*
 * Runnable held by a ShowTipTask that, when run, asks AccountManager to open a URL from
 * StringDecoder in the activity of the task's target, with 0 as the last argument, then reports
 * the event through PayReporter against that same activity.
 */
package com.vivo.unionsdk.sdkimpl;

import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.report.PayReporter;

import app.crypto.strings.StringDecoder;

public class ShowTipRunnable implements Runnable {
    public final ShowTipTask owner;
    public ShowTipRunnable(ShowTipTask owner) { this.owner = owner; }

    @Override
    public void run() {
        AccountManager.getInstance().openUrl(owner.target.activity, StringDecoder.decryptString(new byte[]{}, 19), 0);
        PayReporter.reportWithParams(owner.target.activity, StringDecoder.decryptString(new byte[]{}, 128), StringDecoder.decryptString(new byte[]{}, 41));
    }
}
