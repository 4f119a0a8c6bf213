/*
 * Lazily created singleton that runs work either on a shared thread pool or on named handler
 * threads, each built on first use and kept in a map. A named thread's TimeoutHandler calls
 * quitHandler once it has been idle, so a later post under that name builds a fresh thread.
 * getHandler and quitHandler both lock the instance, so creating and removing a name cannot
 * interleave.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

/**
 * a thread scheduler
 */
public class ThreadManager {

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ExecutorService executor;

    private static ThreadManager instance;

    private static final String TAG = StringDecoder2.decode(new byte[]{}, 197);

    /**
     * Each pool thread is a PriorityThread, so the shared background flag applies to it; the
     * counter starts at 1 and gives each new thread the next number as a suffix.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, StringDecoder2.decode(new byte[]{}, 248) + counter.getAndIncrement());
        }
    };

    private final ConcurrentHashMap<String, TimeoutHandler> handlers = new ConcurrentHashMap<>();

    private ThreadManager() {
        SynchronousQueue<Runnable> poolWorkQueue = new SynchronousQueue<>();
        // With fewer than four threads, each task starts a new thread. After that, the
        // SynchronousQueue holds nothing, so a task goes to an idle thread or to a new one, with
        // no upper bound. Because core timeout is allowed, any thread idle for 10 seconds exits.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, THREAD_FACTORY);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Synchronized so two callers asking for the same new name create only one thread.
     */
    private synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);

        if (handler == null) {
            String msg = StringDecoder2.decode(new byte[]{}, 222) + name;
            VLog.d(StringDecoder3.decode(new byte[]{}, 52), msg);

            HandlerThread thread = new PriorityHandlerThread(name);
            thread.start();
            TimeoutHandler timeoutHandler = new TimeoutHandler(name, thread.getLooper());
            handlers.put(name, timeoutHandler);
            return timeoutHandler;
        }
        return handler;
    }

    public synchronized void quitHandler(String name) {
        String msg = StringDecoder3.decode(new byte[]{}, 58) + name;
        VLog.d(StringDecoder2.decode(new byte[]{}, 175), msg);

        // Removing the entry before quitting makes the next request for this name build a new
        // thread; Looper.quit discards messages still queued.
        Handler handler = handlers.remove(name);
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }

    public void post2(Runnable runnable, String threadName) {
        Handler handler = getHandler(threadName);
        handler.post(runnable);
    }

    public void postDelayed2(Runnable runnable, String threadName, long delayMillis) {
        Handler handler = getHandler(threadName);
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * flag becomes the message what code, for example FLAG_ONE. Any pending message with that code
     * on this thread is dropped first, so only the latest one runs.
     */
    public void postMessage(Runnable runnable, String threadName, int flag) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(flag);

        Message message = Message.obtain(handler, runnable);
        message.what = flag;
        message.sendToTarget();
    }

    /**
     * Same replacement as postMessage, but the new message runs delayMillis after this call.
     */
    public void postMessageDelayed(Runnable runnable, String threadName, int flag, long delayMillis) {
        Handler handler = getHandler(threadName);

        handler.removeMessages(flag);
        Message message = Message.obtain(handler, runnable);
        message.what = flag;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
