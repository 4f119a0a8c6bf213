/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Runs tasks on the main thread.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    private static final MainThreadHelper INSTANCE = new MainThreadHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHelper getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
