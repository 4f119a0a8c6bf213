/*
 * Keeps one process-wide registry of Handlers keyed by an integer thread type. Types 1, 2, 4, 6
 * and 7 each get a newly started HandlerThread, and type 3 is bound to the main looper.
 * getInstance builds the registry lazily under the class lock. post, postDelayed and postTask
 * route Runnables to the handler for a type, and currentThreadType maps the calling thread's id
 * back to its type. release stops the worker loopers and clears the singleton, so the next
 * getInstance starts fresh threads.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;

/**
 * 按线程类型管理 Handler 线程，类型 3 对应主线程
 **/
public class HandlerThreadManager {

    private static int threadIdThree = 3;
    private static int threadIdOne = 1;
    /**
     * Type 3 is absent because the constructor binds it to the main looper instead of starting a
     * thread.
     */
    private static int[] threadIds = new int[]{threadIdOne, 2, 4, 6, 7};
    private static int threadIdTwo = 2;
    private static int threadIdFour = 4;
    private static int threadIdSix = 6;
    private static int threadIdSeven = 7;
    private static String namePrefix ="";

    private Map<Long,Integer> threadTypes;
    private SparseArray<Handler> handlers;

    private static HandlerThreadManager instance = null;


    private HandlerThreadManager() {
        threadTypes = new HashMap<Long,Integer>();
        handlers = new SparseArray<Handler>();
        Handler handler = null;
        for (int threadId : threadIds){
            // Each thread is named with a decoded prefix plus its type number; getLooper blocks
            // until the started thread has prepared its looper.
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 226) + threadId);
            thread.start();
            handler = new Handler(thread.getLooper());
            // Thread ids are mapped back to types so currentThreadType can answer for the calling
            // thread.
            threadTypes.put(thread.getLooper().getThread().getId(), threadId);
            handlers.put(threadId, handler);
        }
        handler = new Handler((Looper.getMainLooper()));
        threadTypes.put(handler.getLooper().getThread().getId(), threadIdThree);
        handlers.put(threadIdThree, handler);
    }

    private int typeOfThread(long id){
        return this.threadTypes.get(id);
    }

    public static synchronized void release(){
        if (instance != null){
            Handler handler = new Handler((Looper.getMainLooper()));
            for (Map.Entry<Long, Integer> entry : instance.threadTypes.entrySet()) {
                // The main looper's entry is skipped so release never quits the main thread; only
                // worker loopers are stopped.
                if (entry.getKey() == handler.getLooper().getThread().getId()){
                    continue;
                }
                Handler threadHandler = instance.getHandler(entry.getValue());
                threadHandler.removeCallbacksAndMessages(null);
                if (Build.VERSION.SDK_INT >= 18) {
                    // quitSafely, available from API 18, lets already-due messages run before
                    // stopping, while quit stops at once; the queue was just cleared either way.
                    threadHandler.getLooper().quitSafely();
                } else {
                    threadHandler.getLooper().quit();
                }
            }
            instance.threadTypes.clear();
            instance.handlers.clear();
            instance = null;
        }
    }

    public final int currentThreadType(){
        long id = Thread.currentThread().getId();
        // From a thread that is neither a managed worker nor the main thread, the lookup is null
        // and unboxing throws NullPointerException.
        return this.threadTypes.get(id);
    }

    public final Handler getHandler(int type){
        return  this.handlers.get(type);
    }

    public final void post(Runnable runnable, int threadType){
        this.postTask(runnable, threadType, false, 0, false);
    }

    public final void postDelayed(Runnable runnable, int threadType, long delayMills, boolean exclusive){
        this.postTask(runnable, threadType, false, delayMills, exclusive);
    }

    public final void postTask(Runnable runnable, int threadType, boolean atFront, long delayMills, boolean exclusive){
        Handler handler = this.getHandler(threadType);
        // An unknown type posts nothing and gives no error.
        if (handler == null){
            return ;
        }
        if (exclusive){
            // With exclusive set, pending posts of the same Runnable on that handler are dropped
            // first, so only this posting stays queued.
            handler.removeCallbacks(runnable);
        }
        if (atFront){
            // Posting at the front ignores delayMills; post and postDelayed always pass atFront as
            // false.
            handler.postAtFrontOfQueue(runnable);
        }else{
            handler.postDelayed(runnable, delayMills);
        }
    }

    public static HandlerThreadManager getInstance() {
        // This is the same class lock that release holds, so creation and teardown cannot
        // interleave.
        synchronized(HandlerThreadManager.class) {  //用类锁
            if (instance == null) {
                instance = new HandlerThreadManager();
            }
            return instance;
        }
    }
}
