/*
 * Runs tasks on one shared handler thread that is built and started when the class loads. Every
 * post goes through the same Handler, so tasks run one at a time in queue order.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.crypto.strings.codec.text.StringDecoder3;

public class BackgroundThread {

    private static HandlerThread thread = new PriorityHandlerThread(StringDecoder3.decode(new byte[]{}, 221));
    private static Handler handler;

    static {
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Drops any still-queued message with this what code before sending, so only the newest task
     * for each code stays pending.
     */
    public static void postReplacing(int what, Runnable runnable) {
        handler.removeMessages(what);
        Message message = Message.obtain(handler, runnable);
        message.what = what;
        message.sendToTarget();
    }

    public static void post(Runnable runnable) {
        postDelayedWithPriority(runnable, 0, Thread.NORM_PRIORITY);
    }

    public static void postWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0, priority);
    }

    // Runs the task directly when already on the background thread.
    public static void postDelayedWithPriority(Runnable runnable, long delayMillis, int priority) {
        // Changes the priority of the one shared thread, so tasks that are already queued also run
        // at the new priority.
        thread.setPriority(priority);

        // When the caller is already the background thread, the task runs at once and delayMillis
        // is ignored.
        if (thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public interface Callback2 {
        void onResult(Object object);
    }
}
