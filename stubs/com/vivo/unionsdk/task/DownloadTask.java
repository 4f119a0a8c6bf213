/*
 * Stand-in for the billing SDK's plug-in loader for when the store app isn't installed (not in the first commit):
 * the plug-in is the app's own com.vivo.sdkplugin part, so loading it succeeds at once (state 0).
 */
package com.vivo.unionsdk.task;

import android.content.Context;

public class DownloadTask extends PayStateBase {
    private static final int LOADED = 0;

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
            callback.onStateChanged(LOADED);
        }
    }
}
