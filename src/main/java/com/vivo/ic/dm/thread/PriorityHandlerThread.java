/*
 * Handler thread whose starting Android priority depends on the shared
 * PriorityThread.priorityBoostEnabled flag, which the one-argument constructor reads once.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

public class PriorityHandlerThread extends HandlerThread {

    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        // A true flag gives THREAD_PRIORITY_BACKGROUND, which is lower than default; a false flag
        // gives THREAD_PRIORITY_DEFAULT.
        super(name, shouldBoostPriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }


    /**
     * Logs the flag with the thread name at debug level and returns the flag unchanged.
     */
    private static boolean shouldBoostPriority(String name) {
        boolean enabled = PriorityThread.priorityBoostEnabled;
        String msg = StringDecoder2.decode(new byte[]{}, 155) + enabled + StringDecoder2.decode(new byte[]{}, 191) + name;
        VLog.d(StringDecoder3.decode(new byte[]{}, 74), msg);
        return enabled;
    }
}
