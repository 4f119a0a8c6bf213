/*
 * Thread whose run lowers its own Android scheduling priority to background when the shared static
 * flag is set, then runs the normal Thread body. Its constructors pass straight through to
 * Thread's.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

public class PriorityThread extends Thread {

    private static final String TAG = StringDecoder3.decode(new byte[]{}, 102);
    /**
     * Public and mutable. It is read when each PriorityThread begins running and when
     * PriorityHandlerThread's one-argument constructor runs, so a change does not reach threads
     * already running.
     */
    public static boolean priorityBoostEnabled = false;

    public PriorityThread() {
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name) {
        super(group, runnable, name);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }

    @Override
    public void run() {
        if (priorityBoostEnabled) {
            try {
                // If this fails, the error is logged at info level and the thread keeps its
                // inherited priority instead of stopping.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                String msg = StringDecoder2.decode(new byte[]{}, 164) + e.getMessage();
                VLog.i(StringDecoder3.decode(new byte[]{}, 22), msg);
            }
        }
        super.run();
    }
}
