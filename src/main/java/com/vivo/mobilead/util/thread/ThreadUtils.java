/*
 * Routes Runnables to four shared execution targets: a four-thread pool, a two-thread pool, a
 * Handler on the main looper and a Handler on a dedicated background HandlerThread. Each target
 * lives in its own holder class, so it is built the first time that holder is touched and then
 * reused for the process. The helpers pick a target by checking whether the caller is on the main
 * looper, and the delayed-post and removal helpers pair with each other through the same Runnable
 * instance.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ThreadUtils {
    // Drops this task's own pending post on the worker thread before posting it again.
    public static void postWorkerDelayed(Runnable runnable, long j) {
        WorkerHandlerHolder.getHandler().removeCallbacks(runnable);
        // Because the earlier removal cancels pending posts of this same instance, two calls 100
        // ms apart with a 500 ms delay run the task once, about 500 ms after the second call.
        WorkerHandlerHolder.getHandler().postDelayed(runnable, j);
    }

    public static class LargePoolHolder {
        /**
         * Core and maximum sizes are equal and the deque is unbounded, so a fifth concurrent task
         * waits in the queue instead of starting a new thread or being rejected.
         */
        private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(
                4,
                4,
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque(),
                new NamedThreadFactory(StringDecryptor.decryptString(new byte[]{}, 94)));

        public static ThreadPoolExecutor getPool() {
            return POOL;
        }
    }

    public static void executeOnPool(Runnable runnable) {
        LargePoolHolder.getPool().execute(runnable);
    }

    /**
     * Work is moved to the pool only when called from the main thread; from any other thread the
     * runnable runs inline and blocks the caller until it finishes.
     */
    public static void runAsyncIfOnMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LargePoolHolder.getPool().execute(runnable);
        } else {
            runnable.run();
        }
    }

    public static class SmallPoolHolder {
        /**
         * Same queueing rule as the large pool, but only two tasks run at once.
         */
        private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(
                2,
                2,
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque(),
                new NamedThreadFactory(StringDecoder.decode(new byte[]{}, 227)));

        public static ThreadPoolExecutor getPool() {
            return POOL;
        }
    }

    public static void executeOnSmallPool(Runnable runnable) {
        SmallPoolHolder.getPool().execute(runnable);
    }

    public static class MainHandlerHolder {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return HANDLER;
        }
    }

    /**
     * The reverse of runAsyncIfOnMain: on the main thread the runnable runs before this returns,
     * while from other threads it is only queued and this returns at once.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            MainHandlerHolder.getHandler().post(runnable);
        }
    }

    /**
     * Removal matches by Runnable identity, so it only cancels posts made with the same instance.
     */
    public static void removeMainCallback(Runnable runnable) {
        MainHandlerHolder.getHandler().removeCallbacks(runnable);
    }

    public static void postMainDelayed(Runnable runnable, long j) {
        MainHandlerHolder.getHandler().postDelayed(runnable, j);
    }

    public static class WorkerHandlerHolder {
        /**
         * Assigned once in the static block below and read through getHandler afterwards.
         */
        private static Handler HANDLER;
        private static final HandlerThread H_THREAD;

        public static Handler getHandler() {
            return HANDLER;
        }

        static {
            // The thread is started before getLooper is called, because getLooper waits until the
            // thread has prepared its looper; nothing in this class quits the thread, so it runs
            // for the life of the process.
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 239));
            H_THREAD = handlerThread;
            handlerThread.start();
            HANDLER = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Does the same removal on the main handler as removeMainCallback.
     */
    public static void cancelMainCallback(Runnable runnable) {
        MainHandlerHolder.getHandler().removeCallbacks(runnable);
    }
}
