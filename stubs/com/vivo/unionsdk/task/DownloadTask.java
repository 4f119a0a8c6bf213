/* Stand-in for the billing SDK's store-app download (the store app is not here): there is nothing to download. */
package com.vivo.unionsdk.task;

import android.content.Context;

public class DownloadTask extends PayStateBase {
    private static final int NO_SERVICE = 3;

    public DownloadTask(Context context, String key, int mode, StateCallback callback) {
        super(callback);
    }

    @Override
    public void start() {
        execute();
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.onStateChanged(NO_SERVICE);
        }
    }
}
