/*
 * Holds process-wide executors created when the class loads. A cached pool grows threads on
 * demand, a single-thread executor runs tasks one at a time in submission order, and a
 * single-thread scheduled executor runs delayed or periodic work. Each thread factory names its
 * threads with a decoded string, and nothing here shuts the executors down.
 */
package com.qq.e.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class ThreadPools {
    private static final ExecutorService cachedThreadPool =
            Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, StringDecoder3.decryptString(new byte[]{}, 111));
                }
            });
    /**
     * This is a public alias of the same pool object, so work submitted under either name shares
     * the same threads.
     */
    public static final ExecutorService sharedCachedThreadPool = cachedThreadPool;

    public static final ExecutorService singleThreadExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, StringDecoder2.decryptString(new byte[]{}, 102));
                }
            });

    private static final ScheduledExecutorService scheduledSingleExecutor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, StringDecoder2.decryptString(new byte[]{}, 143));
                }
            });
    /**
     * This is also an alias. With one thread, a long-running scheduled task delays every other
     * scheduled task.
     */
    public static final ScheduledExecutorService sharedScheduledExecutor = scheduledSingleExecutor;

}
