package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the plug-in's work in the background or on the main thread. */
public final class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtil() {}

    public static void execute(Runnable task) {
        ThreadPools.sharedCachedThreadPool.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
