/*
 * Holds the shared threads the SDK dispatches work to. There is one background HandlerThread with
 * its Handler for ordered, delayable and removable tasks, and two cached thread pools: one for
 * fire-and-forget runnables and one shared by executeCached and submitTask. There is also a
 * main-looper Handler created on first use. The static initializer must start the worker thread
 * before asking for its looper, so that workHandler is bound to that thread.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecryptor;

public class ThreadManager {
    private static HandlerThread workThread;
    private static ExecutorService callExecutor;
    private static ExecutorService runExecutor;
    private static Handler workHandler;
    static {
        workThread = new HandlerThread(StringDecryptor.decode(new byte[]{}, 81));
        callExecutor = Executors.newCachedThreadPool();
        runExecutor = Executors.newCachedThreadPool();

        workThread.setPriority(Thread.NORM_PRIORITY);
        // Starting the thread here lets getLooper below return that thread's looper; getLooper
        // waits until the looper is ready.
        workThread.start();
        // The pool is created but never kept or used
        new ThreadPoolExecutor(
                1,
                8,
                10L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>()
        );
        workHandler = new Handler(workThread.getLooper());
    }

    public static void runDelayed(final Runnable command, long delay) {
        // Called from the worker thread itself: run at once, ignoring the delay.
        // Otherwise post the command to the worker thread's queue.
        if (workThread.getThreadId() == android.os.Process.myTid()) {
            command.run();
        } else {
            // The delay is in milliseconds; removeTask can cancel only commands queued here, not
            // ones that already ran inline above.
            workHandler.postDelayed(command, delay);
        }
    }

    public static void executeInBackground(final Runnable command) {
        // Uses a pool separate from the one behind executeCached and submitTask.
        runExecutor.execute(command);
    }

    public static void executeCached(final Runnable command) {
        callExecutor.execute(command);
    }

    public static void postToMainThread(final Runnable command) {
        MainHandlerHolder.getMainHandler().post(command);
    }

    public static void runOnWorkThread(Runnable command) {
        // From the worker thread this runs the command before returning, so its effects are
        // visible to the caller's next line.
        runDelayed(command, 0);
    }

    public static void removeTask(Runnable runnable) {
        workHandler.removeCallbacks(runnable);
    }

    public static <T> Future<T> submitTask(Callable<T> callable) {
        // Shares its pool with executeCached; the returned Future carries the callable's result or
        // exception.
        return callExecutor.submit(callable);
    }

    public static class MainHandlerHolder {

        /**
         * Built when the holder class is first initialised, which the JVM does once, so every
         * caller gets the same main-thread handler.
         */
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static Handler getMainHandler() {
            return mainHandler;
        }
    }
}
