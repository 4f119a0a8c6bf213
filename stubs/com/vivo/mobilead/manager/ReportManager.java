/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The SDK's reports of its own failures, kept in its log. */
package com.vivo.mobilead.manager;

import android.util.Log;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportException(Throwable throwable) {
        Log.w("ReportManager", "SDK exception", throwable);
    }
}
