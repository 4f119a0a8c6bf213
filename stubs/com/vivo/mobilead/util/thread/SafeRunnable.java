/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A task whose failure is logged instead of ending its thread.
 */
package com.vivo.mobilead.util.thread;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {

    public abstract void safelyRun();

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            Log.w("SafeRunnable", "task failed", t);
        }
    }
}
